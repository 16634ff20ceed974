package com.melreza.budget.pojo;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row of a sectioned list: a header or a child t that points at its header (group). The header
 * keeps the scroll offset (x, y) its rows share, and may carry any object (obj).
 */
public class MySection<T, G> extends SectionEntity<T> {
    public MySection<T, G> group;
    public int x;
    public int y;
    public Object obj;

    public MySection(String header, Object obj) {
        super(true, header);
        this.obj = obj;
    }

    public MySection(T t, MySection<T, G> group) {
        super(t);
        this.group = group;
    }
}
