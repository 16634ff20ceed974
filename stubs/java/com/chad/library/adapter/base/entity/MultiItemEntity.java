/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): a row of a multi-item
 * adapter; the item type picks its layout.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
