/*
 * Shows the VIP plans passed in by the caller, lets the user pick one, optionally collects details
 * for a gift, and asks the server to confirm the order before opening PayActivity. setData fills
 * the two plan cards from the list; selectOnClick highlights the chosen card and records its index
 * in type; submit checks the selection and the gift fields before commit sends the confirm
 * request. type is used as an index into data, so the order of the list decides which entry each
 * card pays for.
 */
package com.melreza.budget.ui;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melreza.budget.R;
import com.melreza.budget.dialog.LoadingDialog;
import com.melreza.budget.http.Api;
import com.melreza.budget.http.CB;
import com.melreza.budget.pay.PayActivity;
import com.melreza.budget.pojo.Msg;
import com.melreza.budget.pojo.VIP;
import com.melreza.budget.pojo.VIPConfirm;
import com.melreza.budget.utils.NumberFormat;
import com.melreza.budget.widget.Toast;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 开通VIP
 */
public class OpenVIPActivity extends BaseActivity{
    @BindView(R.id.three_title)
    TextView threeTitle;
    @BindView(R.id.three_money)
    TextView threeMoney;
    @BindView(R.id.three_price)
    TextView threePrice;
    @BindView(R.id.three_time)
    TextView threeTime;
    @BindView(R.id.three_months)
    LinearLayout threeMonths;
    @BindView(R.id.twelve_title)
    TextView twelveTitle;
    @BindView(R.id.twelve_money)
    TextView twelveMoney;
    @BindView(R.id.twelve_price)
    TextView twelvePrice;
    @BindView(R.id.twelve_time)
    TextView twelveTime;
    @BindView(R.id.twelve_months)
    LinearLayout twelveMonths;
    @BindView(R.id.three_tag)
    TextView threeTag;
    @BindView(R.id.twelve_tag)
    TextView twelveTag;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.user_name)
    EditText userName;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.address)
    EditText address;

    /**
     * Labels of each card, rebuilt on every selection click so their colours can be set together.
     */
    private TextView[] three;
    private TextView[] twelve;

    /**
     * The currently highlighted card, or null before the first pick; submit will not continue
     * while it is null.
     */
    private LinearLayout select = null;
    private List<VIP> data = null;
    /**
     * Index into data of the chosen plan: 0 for the three-month card, 1 for the twelve-month card.
     */
    private int type;

    /**
     * Link opened by lookMaterial; it is set from the type 2 plan, with or without a tag.
     */
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_openvip;
    }

    @Override
    protected void initView() {
        setTitle("开通VIP会员");
        setData();
    }

    private void setData() {
        // The plan list comes from the starting intent; each entry goes to a card by its getType
        // value, 1 for the three-month card and 2 for the twelve-month card, and other types are
        // skipped.
        data = getObject(new TypeToken<List<VIP>>(){}.getType());
        for (int i = 0; i < data.size(); i++) {
            VIP vip = data.get(i);
            switch (vip.getType()){
                case 1:
                    threeMoney.setText(NumberFormat.formatSpecialPrice(data.get(i).getMoney(), null));
                    threePrice.setText("原价："+ NumberFormat.formatSpecialPrice(data.get(i).getOrigMoney(), null, null));
                    threeTime.setText(data.get(i).getDesc());
                    // The tag badge is shown only when the plan has non-empty tag text.
                    if (!TextUtils.isEmpty(data.get(i).getTag())){
                        threeTag.setText(data.get(i).getTag());
                        threeTag.setVisibility(View.VISIBLE);
                    }else {
                        threeTag.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    twelveMoney.setText(NumberFormat.formatSpecialPrice(data.get(i).getMoney(), null));
                    twelvePrice.setText("原价：" + NumberFormat.formatSpecialPrice(data.get(i).getOrigMoney(),null,null));
                    twelveTime.setText(data.get(i).getDesc());
                    url = data.get(i).getUrl();
                    if (!TextUtils.isEmpty(data.get(i).getTag())){
                        twelveTag.setText(data.get(i).getTag());
                        twelveTag.setVisibility(View.VISIBLE);
                    }else {
                        twelveTag.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick({R.id.three_months,R.id.twelve_months})
    public void selectOnClick(LinearLayout layout){
        three = new TextView[]{threeTitle, threeMoney, threePrice, threeTime};
        twelve = new TextView[]{twelveTitle, twelveMoney, twelvePrice, twelveTime};
        // Clicking the card that is already selected does nothing; otherwise the old card gets
        // back its white background and default text colours before the new one is highlighted.
        if (select != layout){
            if (select != null){
                select.setBackgroundResource(R.drawable.bg_white_shape);
                if (select == threeMonths){
                    threeTitle.setTextColor(getResources().getColor(R.color.text_dark));
                    threeMoney.setTextColor(getResources().getColor(R.color.text_dark));
                    threePrice.setTextColor(getResources().getColor(R.color.text_light_gray));
                    threeTime.setTextColor(getResources().getColor(R.color.text_light_gray));
                }else if (select == twelveMonths){
                    twelveTitle.setTextColor(getResources().getColor(R.color.text_dark));
                    twelveMoney.setTextColor(getResources().getColor(R.color.text_dark));
                    twelvePrice.setTextColor(getResources().getColor(R.color.text_light_gray));
                    twelveTime.setTextColor(getResources().getColor(R.color.text_light_gray));
                }
            }
            layout.setBackgroundResource(R.drawable.bg_blue_shape);
            // The gift form is shown only when the chosen plan's isGift is true; the three-month
            // card reads data.get(0) and the twelve-month card reads data.get(1), matching type.
            if (layout == threeMonths){
                if (data.get(0).isGift()){
                    this.layout.setVisibility(View.VISIBLE);
                } else {
                    this.layout.setVisibility(View.GONE);
                }
                type = 0;
                for (int i = 0; i < three.length; i++) {
                    three[i].setTextColor(getResources().getColor(R.color.white));
                }
            }else if (layout == twelveMonths){
                if (data.get(1).isGift()){
                    this.layout.setVisibility(View.VISIBLE);
                }else {
                    this.layout.setVisibility(View.GONE);
                }
                type = 1;
                for (int i = 0; i < three.length; i++) {
                    twelve[i].setTextColor(getResources().getColor(R.color.white));
                }
            }
            select = layout;
        }
    }

    @OnClick(R.id.material)
    public void lookMaterial(){
        // Opens url in the stock browser activity, named by its explicit class, or else in any
        // browser.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        intent.setClassName("com.android.browser","com.android.browser.BrowserActivity");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Without the stock browser, any browser opens the link.
            startActivity(intent.setComponent(null));
        }
    }

    @OnClick(R.id.submit)
    public void submit(View view){
        // Checks run in order: a plan must be chosen, then data must be present. A visible gift
        // form with any empty field asks whether to give up the gift, and answering yes commits
        // with blank details.
        if (select == null){
            Toast.show("请选择适合您的套餐");
        }else if (data == null){
            Toast.show(R.string.network_error);
        }else {
            if (layout.getVisibility() == View.VISIBLE){
                if (TextUtils.isEmpty(userName.getText()) || TextUtils.isEmpty(phone.getText()) || TextUtils.isEmpty(address.getText())){
                    new AlertDialog.Builder(this).setTitle("提示").setMessage("您是否放弃赠送书的资格").setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            commit("", "", "");
                        }
                    }).setNegativeButton("否", null).show();
                }else {
                    commit(userName.getText().toString(), address.getText().toString(), phone.getText().toString());
                }
            }else {
                commit("", "", "");
            }

        }
    }

    /**
     * Sends the chosen plan's price id and money to vipConfirm. On success the returned order
     * number, the plan details and the gift fields go to PayActivity and this screen closes; on
     * error the dialog is dismissed and the server message is shown.
     */
    private void commit(final String name, final String address, final String phone){
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        Api.service().vipConfirm(data.get(type).getPriceId(), data.get(type).getMoney()).enqueue(new CB<VIPConfirm>() {
            @Override
            public void success(VIPConfirm vipConfirm) {
                loadingDialog.dismiss();
                Intent to = new Intent();
                to.setClass(OpenVIPActivity.this, PayActivity.class);
                to.putExtra("money", data.get(type).getMoney());
                // PayActivity receives type as the plan index, not the VIP getType value.
                to.putExtra("type", type);
                to.putExtra("ordersn", vipConfirm.getOrdersn());
                to.putExtra("name", name);
                to.putExtra("address", address);
                to.putExtra("phone", phone);
                startActivity(to);
                finish();
            }

            @Override
            public void error(Msg msg) {
                loadingDialog.dismiss();
                Toast.show(msg.getMsg());
            }
        });
    }
}
