// Stand-in for IndexStickyView (cn.ittiger.indexlist; no registry here serves it): a frame holding
// a vertical RecyclerView that shows an IndexStickyViewAdapter's index and content rows (no side
// bar, no sticky header).
package cn.ittiger.indexlist;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.ittiger.indexlist.adapter.IndexStickyViewAdapter;

public class IndexStickyView extends FrameLayout {
    private final RecyclerView recyclerView;

    public IndexStickyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(IndexStickyViewAdapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }
}
