/*
 * Forwards every scroll position change of this horizontal scroller to a single listener, after
 * the superclass has handled it.
 */
package com.melreza.budget.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A horizontal scroller that reports its scroll, so the rows of a table scroll together.
 */
public class HView extends HorizontalScrollView {

    private ScrollChanged scrollChanged;

    public interface ScrollChanged {
        void changed(int l, int t);
    }

    public HView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any earlier listener; null stops the reports.
     */
    public void setOnScrollChanged(ScrollChanged scrollChanged) {
        this.scrollChanged = scrollChanged;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChanged != null) {
            // l is the new horizontal offset and t the vertical one.
            scrollChanged.changed(l, t);
        }
    }
}
