/*
 * Shows the profile tab. It reads the current user from the application object and sets the VIP
 * badge, the member label, and either a login prompt or the user's name, counting the user as
 * signed in when the stored password is non-empty. Taps open login, settings, cost listing,
 * feedback or about, or fetch VIP plans before opening the purchase screen. initUserInfo runs
 * again on every resume and after a successful request-code-1 result, so the panel follows changes
 * made elsewhere.
 */
package com.melreza.budget.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melreza.budget.MyApp;
import com.melreza.budget.R;
import com.melreza.budget.dialog.LoadingDialog;
import com.melreza.budget.http.Api;
import com.melreza.budget.http.CB;
import com.melreza.budget.pojo.Msg;
import com.melreza.budget.pojo.User;
import com.melreza.budget.pojo.VIP;
import com.melreza.budget.ui.AboutUsActivity;
import com.melreza.budget.ui.AdviceMessageActivity;
import com.melreza.budget.ui.CostListingActivity;
import com.melreza.budget.ui.LoginActivity;
import com.melreza.budget.ui.OpenVIPActivity;
import com.melreza.budget.ui.UserSettingActivity;
import com.melreza.budget.views.CircleImageView;
import com.melreza.budget.widget.Toast;

import java.util.List;

/**
 * 个人中心 界面
 */
public class UserFragment extends BaseFragment {

    @BindView(R.id.img) CircleImageView img;
    @BindView(R.id.user_name) TextView userName;
    @BindView(R.id.login) TextView login;
    @BindView(R.id.register_members) TextView registerVIP;
    @BindView(R.id.user) LinearLayout userInformation;
    @BindView(R.id.open_vip) ImageView openVip;
    @BindView(R.id.certification) ImageView certification;

    /**
     * Replaced on every initUserInfo call. The tap handlers read it, so it is assumed non-null
     * once the view exists.
     */
    private User user;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_user;
    }

    @Override
    protected void initView(View view) {
        mToolbar.setNavigationIcon(null);
        mTitle.setText("我的");

        initUserInfo();
    }

    private void initUserInfo() {
        // getUser_2 is dereferenced without a null check, so it must return a user object even
        // when nobody is signed in.
        user = MyApp.getApp().getUser_2();

        if (user.isVip()) {
            openVip.setVisibility(View.GONE);
            registerVIP.setText("VIP会员");
            certification.setVisibility(View.VISIBLE);
        } else {
            openVip.setVisibility(View.VISIBLE);
            registerVIP.setText("注册会员");
            certification.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(user.getPassword())) {
            login.setVisibility(View.VISIBLE);
            userInformation.setVisibility(View.GONE);
        } else {
            login.setVisibility(View.GONE);
            userInformation.setVisibility(View.VISIBLE);
            userName.setText(user.getUserName());
        }
    }

    @OnClick(R.id.login)
    public void goLogin () {
        // Both screens use request code 1, so onActivityResult refreshes the panel after either
        // one.
        if (TextUtils.isEmpty(user.getPassword())) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivityForResult(intent, 1);
        } else {
            Intent intent = new Intent(getActivity(), UserSettingActivity.class);
            startActivityForResult(intent, 1);
        }
    }

    @OnClick(R.id.now_listing)
    public void costListing () {
        // Unlike the panel, this gate uses isLogin() rather than the password field.
        if (MyApp.getApp().isLogin()) {
            startActivity(new Intent(getActivity(), CostListingActivity.class));
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }


    @OnClick(R.id.open_vip)
    public void openVip () {
        // The dialog is dismissed in both callbacks, so it closes whether the VIP list arrives or
        // the request fails. On failure the server's message is shown.
        final LoadingDialog dialog = new LoadingDialog(getActivity());
        dialog.show();
        Api.service().vipInfo().enqueue(new CB<List<VIP>>(){
            @Override
            public void success(List<VIP> vip) {
                dialog.dismiss();
                // The fetched plan list is handed to OpenVIPActivity through the two-argument
                // startActivity.
                UserFragment.this.startActivity(OpenVIPActivity.class, vip);
            }

            @Override
            public void error(Msg msg) {
                dialog.dismiss();
                Toast.show(msg.getMsg());
            }
        });
    }

    @OnClick(R.id.to_advice)
    public void toAdvice(View view) {
        if (MyApp.getApp().isLogin()) {
            startActivity(new Intent(getActivity(), AdviceMessageActivity.class));
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    @OnClick(R.id.to_about)
    public void toAbout() {
        startActivity(new Intent(getActivity(), AboutUsActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here picks up logins or VIP changes made in other screens, independently of
        // onActivityResult.
        initUserInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The user panel refreshes only after a successful login or settings change.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            initUserInfo();
        }
    }
}
