/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): reports taps that land on a
 * child view registered with BaseViewHolder.addOnClickListener, with that view and the data index.
 * Add it with RecyclerView.addOnItemTouchListener.
 */
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class OnItemChildClickListener extends TouchClickListener implements RecyclerView.OnItemTouchListener {
    public abstract void SimpleOnItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    void tapped(BaseQuickAdapter adapter, BaseViewHolder holder, int position, MotionEvent e) {
        int[] location = new int[2];
        for (int id : holder.getChildClickViewIds()) {
            View view = holder.getView(id);
            if (view == null || !view.isShown()) {
                continue;
            }
            view.getLocationOnScreen(location);
            float x = e.getRawX() - location[0];
            float y = e.getRawY() - location[1];
            if (x >= 0 && x < view.getWidth() && y >= 0 && y < view.getHeight()) {
                SimpleOnItemChildClick(adapter, view, position);
                return;
            }
        }
    }
}
