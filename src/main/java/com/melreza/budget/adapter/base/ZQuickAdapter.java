package com.melreza.budget.adapter.base;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The app's quick adapter: rows held by a plain BaseViewHolder.
 */
public abstract class ZQuickAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public ZQuickAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
