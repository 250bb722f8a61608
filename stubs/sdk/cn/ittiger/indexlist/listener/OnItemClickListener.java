// Stand-in for IndexStickyView (cn.ittiger.indexlist; no registry here serves it): told when a
// content row of the index list is clicked.
package cn.ittiger.indexlist.listener;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClick(View childView, int position, T item);
}
