/*
 * Lists cost lists by name, each with its last update time shown as year-month-day followed by
 * hours:minutes:seconds.
 */
package com.melreza.budget.adapter;

import com.melreza.budget.R;
import com.melreza.budget.adapter.base.ZQuickAdapter;
import com.melreza.budget.pojo.CostList;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CostListingAdater extends ZQuickAdapter<CostList> {
    /**
     * Created once in the constructor and reused for every row; it is used only from convert.
     */
    private SimpleDateFormat simpleDateFormat;

    public CostListingAdater(int layoutResId, List<CostList> data) {
        super(layoutResId, data);
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    @Override
    protected void convert(BaseViewHolder helper, CostList costList) {
        helper.setText(R.id.title, costList.getName());
        helper.setText(R.id.updatedAt, dateFormat(costList.getUpdatedAt()));
    }

    private String dateFormat(Date date) {
        // Pattern example: the 24-hour clock gives 14:07:09 for seven minutes and nine seconds
        // past two in the afternoon.
        return simpleDateFormat.format(date);
    }
}
