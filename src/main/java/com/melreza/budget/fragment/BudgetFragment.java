/*
 * Sets up a room-count and floor-area form that checks its input and hands the result to the
 * purchase-budget screen. initView fills five spinners through initSpinner and shows a VIPDialog
 * to users who are not VIP. The next button runs onClick, which checks the area and then turns
 * each spinner's selected entry into a number through spinnerDataToInt. The dialog reports back
 * through refreshArea: type 0 sends a logged-out user to login, and a logged-in user to the VIP
 * purchase screen once the VIP plans have loaded.
 */
package com.melreza.budget.fragment;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.melreza.budget.MyApp;
import com.melreza.budget.R;
import com.melreza.budget.dialog.LoadingDialog;
import com.melreza.budget.dialog.VIPDialog;
import com.melreza.budget.http.Api;
import com.melreza.budget.http.CB;
import com.melreza.budget.pojo.Msg;
import com.melreza.budget.pojo.VIP;
import com.melreza.budget.ui.BudgetPurchaseActivity;
import com.melreza.budget.ui.LoginActivity;
import com.melreza.budget.ui.OpenVIPActivity;
import com.melreza.budget.utils.NumberFormat;
import com.melreza.budget.widget.Toast;

import java.util.List;

/**
 * Registered as the VIPDialog listener in initView, so refreshArea is called from that dialog.
 */
public class BudgetFragment extends BaseFragment implements VIPDialog.VIPListener {
    @BindView(R.id.shi)
    Spinner shi;
    @BindView(R.id.ting)
    Spinner ting;
    @BindView(R.id.chu)
    Spinner chu;
    @BindView(R.id.wei)
    Spinner wei;
    @BindView(R.id.tai)
    Spinner tai;
    @BindView(R.id.area)
    EditText area;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_budget;
    }

    @Override
    protected void initView(View view) {
        mToolbar.setNavigationIcon(null);
        mTitle.setText("分项预算");
        initSpinner(shi);
        initSpinner(ting);
        initSpinner(chu);
        initSpinner(wei);
        initSpinner(tai);
        // Index 1 is the second entry of each array, so shi and chu start on their second option
        // while the other three start on their first.
        shi.setSelection(1);
        chu.setSelection(1);
        // The dialog is shown on every initView call while the user is not VIP.
        if (!MyApp.getApp().getUser_2().isVip()) {
            new VIPDialog(getActivity(), this).show();
        }
    }

    /**
     * Picks the string array from the spinner's view id, so the same method serves all five
     * spinners. An unrecognised id leaves the array empty, and the spinner then has no entries.
     */
    private void initSpinner(Spinner spinner) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.item_spinner_ark) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Passing null instead of convertView means a new row view is inflated each time
                // and no row is reused.
                return super.getView(position, null, parent);
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                return super.getDropDownView(position, null, parent);
            }
        };
        String data[] = new String[0];
        switch (spinner.getId()) {
            case R.id.shi:
                data = getResources().getStringArray(R.array.shi);
                break;
            case R.id.ting:
                data = getResources().getStringArray(R.array.ting);
                break;
            case R.id.chu:
                data = getResources().getStringArray(R.array.chu);
                break;
            case R.id.wei:
                data = getResources().getStringArray(R.array.wei);
                break;
            case R.id.tai:
                data = getResources().getStringArray(R.array.tai);
                break;
        }
        adapter.addAll(data);
        adapter.setDropDownViewResource(R.layout.item_spinner_dropdown);
        spinner.setAdapter(adapter);
        // setPopupBackgroundResource and setDropDownVerticalOffset need API 16 (Jelly Bean), so
        // older devices keep the default popup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            spinner.setPopupBackgroundResource(R.drawable.spinner_popuwindow);
            spinner.setDropDownVerticalOffset(0);
        }
    }

    @OnClick(R.id.next)
    public void onClick() {
        // Shadows the area EditText field, which is why the field is reached through this.area
        // below.
        double area;
        if (TextUtils.isEmpty(this.area.getText())) {
            Toast.show("请输入房间面积");
        } else {
            try {
                area = Double.parseDouble(this.area.getText().toString());
            } catch (Exception e) {
                Toast.show("无效的房间面积");
                return;
            }
            // The accepted range includes both ends: 30 and 300 pass, 29.9 and 300.5 are rejected.
            // For example, "120.5" gets through and is passed on as text by
            // NumberFormat.doubleToString.
            if (area < 30) {
                Toast.show("房间太小了，挤到找材猫都进不来了");
            } else if (area > 300) {
                Toast.show("面积这么大，是别墅吧");
            } else {
                // The int array always holds five counts in the order shi, ting, chu, wei, tai.
                startActivity(BudgetPurchaseActivity.class, new int[]{ spinnerDataToInt(shi),(spinnerDataToInt(ting)),(spinnerDataToInt(chu)),(spinnerDataToInt(wei)),(spinnerDataToInt(tai)) },NumberFormat.doubleToString(area));
            }
        }
    }
    /**
     * Loads the same array initSpinner used for this spinner, so the selected position indexes the
     * entry shown on screen.
     */
    private int spinnerDataToInt(Spinner sp){
        String data[] = new String[0];
        switch (sp.getId()) {
            case R.id.shi:
                data = getResources().getStringArray(R.array.shi);
                break;
            case R.id.ting:
                data = getResources().getStringArray(R.array.ting);
                break;
            case R.id.chu:
                data = getResources().getStringArray(R.array.chu);
                break;
            case R.id.wei:
                data = getResources().getStringArray(R.array.wei);
                break;
            case R.id.tai:
                data = getResources().getStringArray(R.array.tai);
                break;
        }
        // Only the first character of the selected entry is parsed. Each entry must therefore
        // start with a digit, and only that one digit counts: an entry beginning "3" gives 3.
        int no=Integer.parseInt(data[sp.getSelectedItemPosition()].substring(0,1));
        return no;
    }
    @Override
    public void refreshArea(int type) {
        // Only type 0 is handled, and any other value does nothing.
        switch (type) {
            case 0:
                if (!MyApp.getApp().isLogin()) {
                    startActivity(LoginActivity.class);
                } else {
                    // The loading dialog is dismissed in both callbacks, so it closes whether the
                    // VIP request succeeds or fails.
                    LoadingDialog dialog=new LoadingDialog(getActivity());
                    dialog.show();
                    Api.service().vipInfo().enqueue(new CB<List<VIP>>() {
                        @Override
                        public void success(List<VIP> vip) {
                            dialog.dismiss();
                            // The fetched VIP plan list is handed straight to OpenVIPActivity.
                            startActivity(OpenVIPActivity.class, vip);
                        }
                        @Override
                        public void error(Msg msg) {
                            dialog.dismiss();
                            Toast.show(msg.getMsg());
                        }
                    });
                }
                break;
        }
    }
}
