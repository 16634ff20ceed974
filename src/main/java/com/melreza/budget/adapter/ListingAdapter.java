/*
 * Lists budget rooms, with each row showing the room name, its total cost as a formatted price,
 * and its area in square metres.
 */
package com.melreza.budget.adapter;

import android.view.View;

import com.melreza.budget.R;
import com.melreza.budget.adapter.base.ZQuickAdapter;
import com.melreza.budget.pojo.BudgetRoom;
import com.melreza.budget.utils.NumberFormat;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ListingAdapter extends ZQuickAdapter<BudgetRoom> {
    private List<BudgetRoom> data;

    public ListingAdapter(int layoutResId, List<BudgetRoom> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    public void addHeaderView(View header) {
        super.addHeaderView(header);
    }

    @Override
    public void addFooterView(View footer) {
        super.addFooterView(footer);
    }

    @Override
    protected void convert(BaseViewHolder helper, BudgetRoom room) {
        helper.setText(R.id.room_type, room.getName() + " : ");
        helper.setText(R.id.main_money, NumberFormat.formatSpecialPrice(room.getTotalCost(),null));
        // Data type 0 means the area is length times width; any other type treats width as the
        // whole area. Example: type 0 with length 4 and width 3 shows 12 followed by m², and type
        // 1 with width 20 shows 20 followed by m².
        helper.setText(R.id.main_area, room.getDataType()==0 ? NumberFormat.doubleToString(room.getLength() * room.getWidth()) + "m²" : NumberFormat.doubleToString(room.getWidth()) + "m²");
    }
}
