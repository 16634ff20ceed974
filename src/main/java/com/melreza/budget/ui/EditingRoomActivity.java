/*
 * Collects eight room areas typed by the user and returns them to the calling activity as
 * formatted strings. When the complete menu item is pressed, the fields are checked in a fixed
 * order: master bedroom, second bedroom, guest bedroom, living room, kitchen, bathroom, balcony,
 * other. The first field that is empty or below 1 shows a toast and stops the check. Only when all
 * eight pass are the values formatted with a " m²" suffix, put as a string array under the "data"
 * extra, and the activity finished with RESULT_OK.
 */
package com.melreza.budget.ui;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melreza.budget.R;
import com.melreza.budget.utils.NumberFormat;
import com.melreza.budget.widget.Toast;

public class EditingRoomActivity extends BaseActivity {
    @BindView(R.id.main_area) EditText mainArea;

    @BindView(R.id.time_area) EditText timeArea;

    @BindView(R.id.guest_area) EditText guestArea;

    @BindView(R.id.hall_area) EditText hallArea;

    @BindView(R.id.kitchen_area) EditText kitchenArea;

    @BindView(R.id.who_area) EditText whoArea;

    @BindView(R.id.balcony_area) EditText balconyArea;

    @BindView(R.id.other_area) EditText otherArea;

    @BindView(R.id.room_area) TextView roomArea;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_editingroom;
    }

    @Override
    protected void initView() {
        // ADJUST_PAN shifts the window instead of resizing it when the keyboard opens, so the
        // focused area field stays visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mTitle.setText("编辑房间");

    }



    @OnClick(R.id.addroom)
    public void addRoom(View v){
        // A plain startActivity is used, so nothing from NewRoomActivity comes back to this
        // screen.
        startActivity(new Intent(this,NewRoomActivity.class));
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {//创建右上角菜单

        getMenuInflater().inflate(R.menu.complete,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==R.id.complete){
            // Returning false keeps the screen open with the user's entries intact, so they can
            // correct the one field named in the toast.
            if(!NumberFormat.isNumber(mainArea.getText())){
                Toast.show("请输入主卧面积");
                return false;
            }
            // For example, "12.5" parses to 12.5 and passes, while "0.5" gives 0.5, which is below
            // 1, so the check stops with the toast.
            double main = Double.parseDouble(mainArea.getText().toString());
            if(main<1){
                Toast.show("请输入主卧面积大于0");
                return false;
            }
            if(!NumberFormat.isNumber(timeArea.getText())){
                Toast.show("请输入次卧面积");
                return false;
            }

            double time= Double.parseDouble(timeArea.getText().toString());
            if(time<1){
                Toast.show("请输入次卧面积大于0");
                return false;
            }
            if(!NumberFormat.isNumber(guestArea.getText())){
                Toast.show("请输入客卧面积");
                return false;
            }

            double guest=Double.parseDouble(guestArea.getText().toString());
            if(guest<1){
                Toast.show("请输入客卧面积大于0");
                return false;
            }
            if(!NumberFormat.isNumber(hallArea.getText())){
                Toast.show("请输入客厅面积");
                return false;
            }

            double hall=Double.parseDouble(hallArea.getText().toString());
            if(hall<1){
                Toast.show("请输入客厅面积大于0");
                return false;
            }
            if(!NumberFormat.isNumber(kitchenArea.getText())){
                Toast.show("请输入厨房面积");
                return false;
            }

            double kitchen= Double.parseDouble(kitchenArea.getText().toString());
            if(kitchen<1){
                Toast.show("请输入厨房面积大于0");
                return false;
            }
            if(!NumberFormat.isNumber(whoArea.getText())){
                Toast.show("请输入卫生间面积");
                return false;
            }

            double who=Double.parseDouble(whoArea.getText().toString());
            if(who<1){
                Toast.show("请输入卫生间面积大于0");
                return false;
            }
            if(!NumberFormat.isNumber(balconyArea.getText())){
                Toast.show("请输入阳台面积");
                return false;
            }

            double balcony=Double.parseDouble(balconyArea.getText().toString());
            if(balcony<1){
                Toast.show("请输入阳台面积大于0");
                return false;
            }
            if(!NumberFormat.isNumber(otherArea.getText())){
                Toast.show("请输入其它面积");
                return false;
            }

            double other=Double.parseDouble(otherArea.getText().toString());
            if(other<1){
                Toast.show("请输入其它面积大于0");
                return false;
            }
            // The array order follows the check order, with main at index 0 and other at index 7,
            // so the caller must read the values by position.
            Intent data = new Intent();
            String[] as=new String[]{NumberFormat.doubleToString(main)+" m²",
                    NumberFormat.doubleToString(time)+" m²",
                    NumberFormat.doubleToString(guest)+" m²",
                    NumberFormat.doubleToString(hall)+" m²",
                    NumberFormat.doubleToString(kitchen)+ " m²",
                    NumberFormat.doubleToString(who)+" m²",
                    NumberFormat.doubleToString(balcony)+" m²",
                    NumberFormat.doubleToString(other)+" m²"};
            data.putExtra("data",as);
            setResult(RESULT_OK, data);
            // setResult must come before finishing, or the caller would not receive the array; the
            // back press then closes this screen.
            super.onBackPressed();
            return true;
        }
        // Menu items other than complete fall through to the base handling.
        return super.onOptionsItemSelected(item);
    }

}
