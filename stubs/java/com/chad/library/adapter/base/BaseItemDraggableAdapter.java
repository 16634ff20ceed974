/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): the adapter that
 * ItemDragAndSwipeCallback works on. Drag and swipe are never switched on.
 */
package com.chad.library.adapter.base;

import java.util.List;

public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
