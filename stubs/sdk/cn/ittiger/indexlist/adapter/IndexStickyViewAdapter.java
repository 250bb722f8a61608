// Stand-in for IndexStickyView (cn.ittiger.indexlist; no registry here serves it): an adapter that
// groups the items by the first letter of their index field's pinyin ("#" first for anything
// that is not a letter A-Z, then A..Z; by full pinyin within a group) and puts an index row before
// each group. Positions handed to the subclass are adapter positions, index rows included.
package cn.ittiger.indexlist.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import cn.ittiger.indexlist.entity.BaseEntity;
import cn.ittiger.indexlist.listener.OnItemClickListener;

public abstract class IndexStickyViewAdapter<T extends BaseEntity> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_INDEX = 0;
    private static final int TYPE_CONTENT = 1;
    /** One entry per row: the index name for an index row, null for a content row. */
    private final List<String> rowIndex = new ArrayList<>();
    /** One entry per row: the item for a content row, null for an index row. */
    private final List<T> rowItem = new ArrayList<>();
    private OnItemClickListener<T> onItemClickListener;

    public IndexStickyViewAdapter(List<T> originalList) {
        final List<String> keys = new ArrayList<>();
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < originalList.size(); i++) {
            keys.add(pinyin(originalList.get(i).getIndexField()));
            order.add(i);
        }
        Collections.sort(order, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                int byIndex = indexOf(keys.get(a)).compareTo(indexOf(keys.get(b)));
                return byIndex != 0 ? byIndex : keys.get(a).compareTo(keys.get(b));
            }
        });
        String lastIndex = null;
        for (int i : order) {
            String index = indexOf(keys.get(i));
            if (!index.equals(lastIndex)) {
                rowIndex.add(index);
                rowItem.add(null);
                lastIndex = index;
            }
            rowIndex.add(null);
            rowItem.add(originalList.get(i));
        }
    }

    /** Lower-case pinyin of the trimmed text; characters without a pinyin are kept as they are. */
    private static String pinyin(String text) {
        StringBuilder sb = new StringBuilder();
        if (text != null) {
            for (char c : text.trim().toCharArray()) {
                String[] readings = PinyinHelper.toHanyuPinyinStringArray(c);
                sb.append(readings != null && readings.length > 0 ? readings[0] : String.valueOf(c));
            }
        }
        return sb.toString().toLowerCase(Locale.ROOT);
    }

    /** "A".."Z" from the first letter of the pinyin, "#" for anything else ("#" sorts before "A"). */
    private static String indexOf(String key) {
        char c = key.isEmpty() ? '#' : Character.toUpperCase(key.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    public abstract RecyclerView.ViewHolder onCreateIndexViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindIndexViewHolder(RecyclerView.ViewHolder holder, int position, String indexName);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position, T itemData);

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return rowItem.get(position) == null ? TYPE_INDEX : TYPE_CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_INDEX ? onCreateIndexViewHolder(parent) : onCreateContentViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final T item = rowItem.get(position);
        if (item == null) {
            onBindIndexViewHolder(holder, position, rowIndex.get(position));
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition(), item);
                }
            }
        });
        onBindContentViewHolder(holder, position, item);
    }

    @Override
    public int getItemCount() {
        return rowItem.size();
    }
}
