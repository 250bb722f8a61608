/*
 * Callback that passes a clicked item's position to its implementer.
 */
package com.example.admin.yunapp.listener;

public interface OnItemClickListener {

    void onItemClick(int position);
}
