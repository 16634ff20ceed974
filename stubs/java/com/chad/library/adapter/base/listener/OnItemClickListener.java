/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): reports taps and long
 * presses on a BaseQuickAdapter's data rows, with the data index. Add it with
 * RecyclerView.addOnItemTouchListener.
 */
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class OnItemClickListener extends TouchClickListener implements RecyclerView.OnItemTouchListener {
    public abstract void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position);

    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    void tapped(BaseQuickAdapter adapter, BaseViewHolder holder, int position, MotionEvent e) {
        SimpleOnItemClick(adapter, holder.itemView, position);
    }

    @Override
    void longPressed(BaseQuickAdapter adapter, BaseViewHolder holder, int position) {
        onItemLongClick(adapter, holder.itemView, position);
    }
}
