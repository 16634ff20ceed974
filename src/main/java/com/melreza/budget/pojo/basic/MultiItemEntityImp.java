package com.melreza.budget.pojo.basic;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A child row (view type 1) holding t.
 */
public class MultiItemEntityImp<A> implements MultiItemEntity {
    public A t;

    public MultiItemEntityImp(A t) {
        this.t = t;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
