/*
 * Lets the user enter main-material, auxiliary-material and labor profit percentages and hands
 * them back to the calling screen as fractions. initView pre-fills each field from BudgetMgr's
 * stored rate. The complete menu item either closes the screen or asks for confirmation, depending
 * on isEmpty. The confirm handler converts the percentages and returns them with RESULT_OK. The
 * three EditText fields are the only state, read once in isEmpty and again in the dialog callback.
 */
package com.melreza.budget.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.BindView;

import com.melreza.budget.R;
import com.melreza.budget.utils.BudgetMgr;
import com.melreza.budget.utils.NumberFormat;
import com.melreza.budget.views.ShSwitchView;

import java.util.Locale;

public class SettingProfitsActivity extends BaseActivity {

    @BindView(R.id.main_profits_number)
    EditText mainNumber;
    @BindView(R.id.auxiliary_profits_number)
    EditText auxiliaryNumber;
    @BindView(R.id.people_profits_number)
    EditText peopleNumber;
    @BindView(R.id.switch_view)
    ShSwitchView swithView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_profits;
    }

    @Override
    protected void initView() {
        setTitle("设置利润");
        // Starts the switch in the on position each time the screen is built.
        swithView.setOn(true);
        // Stored rates are fractions and are shown as percentages with two decimals and a point
        // whatever the locale, e.g. 0.125 becomes "12.50"; a rate of 0 or below leaves the field
        // empty.
        if (BudgetMgr.getInstance().getMainProfit() > 0) {
            mainNumber.setText(String.format(Locale.US, "%.2f", BudgetMgr.getInstance().getMainProfit() * 100));
        }
        if (BudgetMgr.getInstance().getAuxiProfit() > 0) {
            auxiliaryNumber.setText(String.format(Locale.US, "%.2f", BudgetMgr.getInstance().getAuxiProfit() * 100));
        }
        if (BudgetMgr.getInstance().getLaborProfit() > 0) {
            peopleNumber.setText(String.format(Locale.US, "%.2f", BudgetMgr.getInstance().getLaborProfit() * 100));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.complete, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.complete) {
            // isEmpty is true when at least one field holds a non-zero number, so this branch runs
            // when every field is blank or zero, and the screen closes without setting a result.
            if (!isEmpty()) {
                finish();
            } else {
                // With a non-zero value present, the result is sent only after the user confirms;
                // the dialog is asynchronous, so this method returns before either button is
                // pressed.
                new AlertDialog.Builder(SettingProfitsActivity.this)
                        .setTitle("设置利润")
                        .setMessage("是否确认统一设置项目利润")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                // Blank or non-numeric fields are first written as "0", so the parse
                                // below never meets them and the caller gets 0 for that rate.
                                if (!NumberFormat.isNumber(mainNumber.getText())) {
                                    mainNumber.setText("0");
                                }
                                if (!NumberFormat.isNumber(auxiliaryNumber.getText())) {
                                    auxiliaryNumber.setText("0");
                                }
                                if (!NumberFormat.isNumber(peopleNumber.getText())) {
                                    peopleNumber.setText("0");
                                }
                                // Percent text is divided by 100 to match the fraction form
                                // BudgetMgr holds, e.g. "12.5" is sent as 0.125 under the key
                                // mainProfit.
                                intent.putExtra("mainProfit", Double.parseDouble(mainNumber.getText().toString()) / 100);
                                intent.putExtra("auxiliaryProfit", Double.parseDouble(auxiliaryNumber.getText().toString()) / 100);
                                intent.putExtra("laborProfit", Double.parseDouble(peopleNumber.getText().toString()) / 100);
                                setResult(RESULT_OK, intent);
                                finish();
                                onBackPressed();
                            }

                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            // Cancelling closes the screen without calling setResult, so none of
                            // the three extras reach the caller.
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .show();
                // Consumes the menu event; the no-value finish above falls through to return false
                // instead.
                return true;
            }


        } else {
            return super.onOptionsItemSelected(item);
        }
        return false;
    }

    /**
     * Returns true when any of the three fields parses to a non-zero value. Each check skips
     * parsing when its field is not a number, and the first non-zero field ends the evaluation.
     */
    public boolean isEmpty() {
        return (NumberFormat.isNumber(mainNumber.getText()) && Double.parseDouble(mainNumber.getText().toString()) != 0) || (NumberFormat.isNumber(auxiliaryNumber.getText()) && Double.parseDouble(auxiliaryNumber.getText().toString()) != 0) || (NumberFormat.isNumber(peopleNumber.getText()) && Double.parseDouble(peopleNumber.getText().toString()) != 0);

    }
}
