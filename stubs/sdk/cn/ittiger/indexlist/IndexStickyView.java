// Stand-in for IndexStickyView (cn.ittiger.indexlist; no registry here serves it): a frame holding
// a vertical RecyclerView that shows an IndexStickyViewAdapter's index and content rows (no side
// bar, no sticky header).
package cn.ittiger.indexlist;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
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

    /**
     * The list asks the adapter for its rows through a wrapper: the app's adapters may override
     * getItemCount with their item count, which would leave rows out.
     */
    public void setAdapter(final IndexStickyViewAdapter<?> adapter) {
        final RecyclerView.Adapter<RecyclerView.ViewHolder> rows = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                return adapter.getItemViewType(position);
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return adapter.onCreateViewHolder(parent, viewType);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                adapter.onBindViewHolder(holder, position);
            }

            @Override
            public int getItemCount() {
                return adapter.getRowCount();
            }
        };
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                rows.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(rows);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }
}
