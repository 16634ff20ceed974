/*
 * Asks for a single loss percentage and, after the user confirms in a dialog, returns it as a
 * fraction under the extra "loss".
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
import com.melreza.budget.utils.NumberFormat;
import com.melreza.budget.views.ShSwitchView;

public class SettingLossActivity extends BaseActivity {

    @BindView(R.id.loss)
    EditText loss;
    @BindView(R.id.switch_view)
    ShSwitchView swithView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_loss;
    }

    @Override
    protected void initView() {
        setTitle("设置损耗");
        // The switch always starts in the on position; its state is not read anywhere here.
        swithView.setOn(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.complete, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The text is parsed twice, once to test for zero and again in the confirm handler, so the
     * value sent is whatever the field holds when confirm is tapped.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b;
        if(item.getItemId() == R.id.complete){
            // Only a numeric, non-zero entry opens the confirmation; otherwise the else branch
            // closes the screen with no result.
            if(NumberFormat.isNumber(loss.getText()) && Double.parseDouble(loss.getText().toString()) != 0) {
                new AlertDialog.Builder(this)
                        .setTitle("设置损耗")
                        .setMessage("是否确认统一设置项目损耗")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent it = new Intent();
                                // The entry is a percentage, so 5 is sent as 0.05.
                                it.putExtra("loss", Double.parseDouble(loss.getText().toString()) / 100);
                                setResult(RESULT_OK, it);
                                finish();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancelling also closes the screen, without calling setResult.
                                finish();
                            }
                        })
                        .show();
                return true;
            }else{
                finish();
                // Reports the item as not handled after finishing.
                return false;
            }
        }else{
            b = super.onOptionsItemSelected(item);
        }
        return b;
    }
}
