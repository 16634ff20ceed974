/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): a row whose sub items
 * BaseQuickAdapter.expandAll and collapse insert and remove.
 */
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
