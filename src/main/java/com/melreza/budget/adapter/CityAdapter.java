/*
 * Shows each City as a single row with its name in the city text view, using the layout passed in;
 * the header override only forwards to the base class.
 */
package com.melreza.budget.adapter;

import android.view.View;

import com.melreza.budget.R;
import com.melreza.budget.adapter.base.ZQuickAdapter;
import com.melreza.budget.pojo.City;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CityAdapter extends ZQuickAdapter<City> {
    public CityAdapter(int layoutResId, List<City> data) {
        super(layoutResId, data);
    }

    @Override
    public void addHeaderView(View header) {
        super.addHeaderView(header);
    }

    @Override
    protected void convert(BaseViewHolder helper, City city) {
        helper.setText(R.id.city, city.getName());
    }
}
