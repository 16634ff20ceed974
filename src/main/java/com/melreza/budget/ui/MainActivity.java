/*
 * Keeps three pages in R.id.content and switches among them from the radio group: each checked
 * button goes to show, which hides the visible page and adds the target on first use or shows the
 * kept instance, so pages keep their state.
 */
package com.melreza.budget.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.melreza.budget.R;
import com.melreza.budget.fragment.BudgetFragment;
import com.melreza.budget.fragment.CostFragment;
import com.melreza.budget.fragment.UserFragment;

/**
 * The start screen: the bottom menu switches between the cost estimate, the itemized budget and
 * the user page, each created once and kept.
 */
public class MainActivity extends BaseActivity {

    RadioGroup rg;
    /**
     * Slots 0 cost, 1 budget, 2 user; each stays null until first shown.
     */
    private final Fragment[] fragments = new Fragment[3];
    /**
     * Stays -1 until the first show, so nothing is hidden on that call.
     */
    private int current = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than the budget or user tab maps to 0.
                show(checkedId == R.id.tab_budget ? 1 : checkedId == R.id.tab_user ? 2 : 0);
            }
        });
        // Fires the listener, so the cost page is the first one added.
        rg.check(R.id.tab_cost);
    }

    private void show(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            ft.hide(fragments[current]);
        }
        if (fragments[index] == null) {
            fragments[index] = index == 0 ? new CostFragment() : index == 1 ? new BudgetFragment() : new UserFragment();
            ft.add(R.id.content, fragments[index]);
        } else {
            ft.show(fragments[index]);
        }
        ft.commit();
        current = index;
    }
}
