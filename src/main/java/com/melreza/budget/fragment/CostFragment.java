/*
 * Collects a region, a room layout and an area, then requests a cost estimate and opens the
 * listing screen. On start, initView fills the region from a location lookup, sets the area to 80
 * and sets roomtype to the default counts. The region and room-type rows open picker screens, and
 * onActivityResult writes their picks back. submit checks the fields, sends a rooms query built
 * from the area and roomtype, and cleans each construction's loss value. It then stores the result
 * in the BudgetMgr singleton and resets its profit values before ListingActivity opens.
 */
package com.melreza.budget.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melreza.budget.R;
import com.melreza.budget.dialog.LoadingDialog;
import com.melreza.budget.http.Api;
import com.melreza.budget.http.CB;
import com.melreza.budget.http.GraphqlCB;
import com.melreza.budget.pojo.BudgetRoom;
import com.melreza.budget.pojo.City;
import com.melreza.budget.pojo.Construction;
import com.melreza.budget.pojo.CostList;
import com.melreza.budget.pojo.Msg;
import com.melreza.budget.pojo.Project;
import com.melreza.budget.ui.ListingActivity;
import com.melreza.budget.ui.SelectCityActivity;
import com.melreza.budget.ui.SelectRoomTypeActivity;
import com.melreza.budget.utils.BudgetMgr;
import com.melreza.budget.utils.GraphQLUtil;
import com.melreza.budget.utils.NumberFormat;
import com.melreza.budget.widget.Toast;

public class CostFragment extends BaseFragment {

    @BindView(R.id.region)
    TextView region;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.area)
    EditText area;
    /**
     * A unit label that is visible only while the area field holds text. Tapping it moves the
     * cursor to the end of the field.
     */
    @BindView(R.id.mi)
    TextView mi;

    /**
     * Five counts in a fixed order, used both for the type label and for the query arguments.
     * initView sets the default and a room-type pick replaces it.
     */
    private int[] roomtype;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_cost;
    }

    @Override
    protected void initView(View view) {
        mToolbar.setNavigationIcon(null);
        mTitle.setText("迷你家装造价");
        // The lookup runs asynchronously, so region may stay empty until it succeeds. If it fails,
        // submit stops at the region check until a city is picked.
        Api.service().locationCity().enqueue(new CB<City>() {
            @Override
            public void success(City city) {
                region.setText(city.getName());
            }

            @Override
            public void error(Msg msg) {
                Toast.show(msg.getMsg());
            }
        });
        area.setText("80");
        // Placing the cursor after the default "80" lets typing continue the value instead of
        // starting in front of it.
        area.setSelection(area.getText().toString().length());
        isArea();
        roomtype = new int[5];
        roomtype[0] = 2;
        roomtype[1] = 1;
        roomtype[2] = 1;
        roomtype[3] = 1;
        roomtype[4] = 1;
        type.setText(roomtype[0] + "室" + roomtype[1] + "厅" + roomtype[2] + "厨" + roomtype[3] + "卫" + roomtype[4] + "阳台");
        // Every change goes through two checks: beforeTextChanged reads the old text through
        // isArea, then onTextChanged sets visibility again from the new text, so the new text
        // decides.
        area.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                isArea();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean Sign1 = area.getText().length() > 0;
                if (Sign1) {
                    mi.setVisibility(View.VISIBLE);
                } else {
                    mi.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }



    /**
     * Shows mi when the area field has at least one character and hides it when the field is
     * empty.
     */
    private void isArea() {
        boolean Sign1 = area.getText().length() > 0;
        if (Sign1) {
            mi.setVisibility(View.VISIBLE);
        } else {
            mi.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.layout_region)
    public void toRegion(View v) {
        Intent to=new Intent(getActivity(),SelectCityActivity.class);
        // Passes the current city to the picker only when one is set. Request code 1 is the one
        // onActivityResult handles for region.
        if(!TextUtils.isEmpty(region.getText())){
            to.putExtra("cityname",region.getText().toString());
        }
        startActivityForResult(to,1);
    }

    @OnClick(R.id.mi)
    public void AreaMi(View v) {
        area.setSelection(area.getText().length());
    }

    @OnClick(R.id.layout_type)
    public void toType(View v) {
        if (TextUtils.isEmpty(type.getText())) {
            // Mode 1 opens the picker without data, and mode 2 passes the current roomtype array.
            // Both use request code 1001, which onActivityResult handles. initView always fills
            // type, so mode 2 is the usual path.
            startActivity(1001, SelectRoomTypeActivity.class, 1);
        } else {
            startActivity(1001, SelectRoomTypeActivity.class, 2, roomtype);
        }
    }

    @OnClick(R.id.submit)
    public void submit(View v) {
        // The checks run in order and the first failure shows its toast: region, then type, then a
        // number test, then a value below 1. For example, "0.5" passes isNumber but is rejected as
        // less than 1.
        if (TextUtils.isEmpty(region.getText())) {
            Toast.show("请选择您所在地区");
        } else if (TextUtils.isEmpty(type.getText())) {
            Toast.show("请选择您的房屋类型");
        } else if (!NumberFormat.isNumber(area.getText())) {
            Toast.show("请输入您的房间面积");
        } else if (Double.parseDouble(area.getText().toString())<1) {
            Toast.show("请输入您的面积大于0");
        }else{
            LoadingDialog dialog=new LoadingDialog(getActivity());
            dialog.show();
            // The query takes the parsed area and the five roomtype counts in stored order. The
            // loading dialog is dismissed in both callbacks.
            Api.service().budgets(GraphQLUtil.Query.rooms(Double.parseDouble(area.getText().toString()), roomtype[0], roomtype[1], roomtype[2], roomtype[3], roomtype[4])).enqueue(new GraphqlCB<CostList>() {
                @Override
                public void success(CostList lists) {
                    dialog.dismiss();
                    for (BudgetRoom room : lists.getRooms()) {
                        room.setAddConstruction(true);
                        for (Project project : room.getProjects()) {
                            for (Construction construction:project.getConstructions()){
                                // Positive losses stay as they are, and zero or negative ones
                                // become 0. For example, -2 becomes 0 and 3.5 stays 3.5.
                                if(construction.getLoss() > 0){
                                    construction.setLoss(construction.getLoss());
                                }else{
                                    construction.setLoss(0);
                                }
                            }
                        }
                    }
                    BudgetMgr.getInstance().setData(lists);
                    // The three profit values are set to 0 on the freshly stored data, so every
                    // new estimate starts without profit.
                    BudgetMgr.getInstance().getCostList().setAuxiProfit(0);
                    BudgetMgr.getInstance().getCostList().setMainProfit(0);
                    BudgetMgr.getInstance().getCostList().setLaborProfit(0);
                    startActivity(ListingActivity.class,region.getText().toString(),false);
                }

                @Override
                public void error(Msg msg) {
                    // The dialog is closed here as well, so a failed request does not leave it on
                    // screen.
                    Toast.show(msg.getMsg());
                dialog.dismiss();}
            });
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. A cancelled picker keeps the previous roomtype and label.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            // The returned "data" array replaces roomtype in full, and the label is rebuilt from
            // its first five entries.
            roomtype = data.getExtras().getIntArray("data");
            type.setText(roomtype[0] + "室" + roomtype[1] + "厅" + roomtype[2] + "厨" + roomtype[3] + "卫" + roomtype[4] + "阳台");
        }
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String cityname = data.getExtras().getString("cityname");
            region.setText(cityname);
        }
    }
}
