/*
 * Gives every RecyclerView item the same four offsets, read from a map keyed by side; a side
 * missing from the map gets 0.
 */
package com.example.admin.yunapp.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;

/**
 * RecyclerView 条目间距, key: top_decoration, bottom_decoration, left_decoration, right_decoration
 */
public class RecyclerViewSpacesItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * The map is held by reference, so changes the caller makes to it take effect at the next
     * layout pass.
     */
    private HashMap<String, Integer> mSpaceValueMap;

    public RecyclerViewSpacesItemDecoration(HashMap<String, Integer> mSpaceValueMap) {
        this.mSpaceValueMap = mSpaceValueMap;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = getSpace("top_decoration");
        outRect.bottom = getSpace("bottom_decoration");
        outRect.left = getSpace("left_decoration");
        outRect.right = getSpace("right_decoration");
    }

    private int getSpace(String key) {
        Integer value = mSpaceValueMap.get(key);
        return value == null ? 0 : value;
    }
}
