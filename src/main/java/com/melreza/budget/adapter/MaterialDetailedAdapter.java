/*
 * Lists materials by name, brand, model, price, quantity, subtotal and unit, in rows whose
 * horizontal scroll views move together. Each created row, and any header that has a scroll view,
 * is registered in hViewList. Scrolling one of them moves every registered view to the same
 * offset. The last offset from a row scroll is kept in x and y and applied whenever a row is
 * bound, so recycled rows line up with the rest.
 */
package com.melreza.budget.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.melreza.budget.R;
import com.melreza.budget.adapter.base.ZQuickAdapter;
import com.melreza.budget.pojo.Material;
import com.melreza.budget.utils.NumberFormat;
import com.melreza.budget.views.HView;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MaterialDetailedAdapter extends ZQuickAdapter<Material> {
    /**
     * Last scroll offset taken from a row; header scrolls do not update it.
     */
    private int x;
    private int y;
    /**
     * Every row and header scroll view registered so far; entries are only ever added.
     */
    List<HView> hViewList = new ArrayList<>();

    public MaterialDetailedAdapter(int layoutResId, List<Material> data) {
        super(layoutResId, data);
    }

    @Override
    public void addHeaderView(View header) {
        super.addHeaderView(header);
    }

    @Override
    protected void convert(BaseViewHolder helper, Material mt) {
        HView hView = (HView) helper.getView(R.id.scroll);
        // Recycled rows jump to the shared offset as soon as they are bound.
        hView.smoothScrollTo(x, y);
        helper.setText(R.id.name, mt.getName());
        helper.setText(R.id.brand, mt.getBrand());
        helper.setText(R.id.standard, mt.getModel());
        helper.setText(R.id.price, NumberFormat.formatSpecialPrice(mt.getPrice(), null));
        helper.setText(R.id.number, NumberFormat.doubleToString(mt.getNumber()));
        // Subtotal is price times quantity: price 12.5 and number 4 give 50 before formatting.
        helper.setText(R.id.subtotal, NumberFormat.formatSpecialPrice(mt.getPrice() * mt.getNumber(), null));
        helper.setText(R.id.unit, mt.getUnit());
        // Taps on the modify icon go to the adapter's item child-click listener.
        helper.addOnClickListener(R.id.img_modify);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        final BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
        HView hView = (HView) holder.getView(R.id.scroll);
        hView.setOnScrollChanged(new HView.ScrollChanged() {
            @Override
            public void changed(int l, int t) {
                x = l;
                y = t;
                int pos = holder.getAdapterPosition();
                for (HView v : hViewList) {
                    v.smoothScrollTo(l, t);
                }
            }
        });
        hViewList.add(hView);
        return holder;
    }

    @Override
    public void addHeaderView(View header, int index) {
        super.addHeaderView(header, index);
        // A header without a scroll view is still added but does not take part in the shared
        // scrolling.
        HView hView = (HView) header.findViewById(R.id.scroll);
        if (hView != null) {
            hView.setOnScrollChanged(new HView.ScrollChanged() {
                @Override
                public void changed(int l, int t) {
                    for (HView v : hViewList) {
                        v.smoothScrollTo(l, t);
                    }
                }
            });
            hViewList.add(hView);
        }
    }


}
