package com.melreza.budget.ui;

import android.widget.Button;
import android.widget.TextView;

import com.melreza.budget.R;

/**
 * 分项预算
 */
public class BudgetPurchaseActivity extends BaseActivity {

    TextView waterpipe, wirepipe, switchseat, mudwater, woodworking, partition, condoleTop, keel, oilPaint;
    Button commit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_budget_purchase;
    }

    @Override
    protected void initView() {
        setTitle("分项预算");
    }

    public void Onclick(TextView view) {
    }

    public void submitOnClick() {
    }
}
