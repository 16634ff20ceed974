/*
 * Binds each Material to a row showing its name, brand, model and price, with the price written by
 * NumberFormat.doubleToString; the header override only forwards to the base class.
 */
package com.melreza.budget.adapter;

import android.view.View;

import com.melreza.budget.R;
import com.melreza.budget.adapter.base.ZQuickAdapter;
import com.melreza.budget.pojo.Material;
import com.melreza.budget.utils.NumberFormat;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DialogAdapter extends ZQuickAdapter<Material> {
    public DialogAdapter(int layoutResId, List<Material> data) {
        super(layoutResId, data);
    }

    @Override
    public void addHeaderView(View header) {
        super.addHeaderView(header);
    }

    @Override
    protected void convert(BaseViewHolder helper, Material mt) {
        helper.setText(R.id.name, mt.getName());
        helper.setText(R.id.brand, mt.getBrand());
        // The model is shown in the view whose id is standard.
        helper.setText(R.id.standard, mt.getModel());
        helper.setText(R.id.money, NumberFormat.doubleToString(mt.getPrice()));
    }
}
