package com.melreza.budget.pojo.basic;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A group row (view type 0) holding t, whose sub items are rows of B.
 */
public class ExpandableItemImp<A, B> extends AbstractExpandableItem<MultiItemEntityImp<B>> implements MultiItemEntity {
    public A t;

    public ExpandableItemImp(A t) {
        this.t = t;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
