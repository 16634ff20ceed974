/*
 * Binds the user settings screen's views to its activity. The constructor looks up four views from
 * the source into the target's fields and hooks four more views to the target's click methods,
 * keeping each clicked view so that unbind can detach it. The base binding handles whatever the
 * parent activity binds. unbind must run only after the constructor has finished, since it
 * dereferences the four stored views.
 */
package com.melreza.budget.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.budget.R;
import com.melreza.budget.views.CircleImageView;

/**
 * 用户设置
 */
public class UserSettingActivity_ViewBinding<T extends UserSettingActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Kept only so unbind can remove the listeners; all four are set by the constructor and nulled
     * by unbind.
     */
    private View modifyPwdView;
    private View modifyHeadView;
    private View upgradeVipView;
    private View submitView;

    public UserSettingActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // Each lookup fails at once if the id is absent or has another view type; the quoted text
        // names the field or method in that error.
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", CircleImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", EditText.class);
        target.upgrade = Utils.findRequiredViewAsType(source, R.id.upgrade, "field 'upgrade'", TextView.class);
        target.txtVip = Utils.findRequiredViewAsType(source, R.id.vip, "field 'txtVip'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.modify_pwd, "method 'modifyPwd'");
        modifyPwdView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // calls modifyPwd once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.modifyPwd(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.modify_head, "method 'modifyHead'");
        modifyHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.modifyHead(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.upgrade_vip, "method 'upgradeVIP'");
        upgradeVipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.upgradeVIP(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Taken before super.unbind() so the fields below are cleared on the same object even if
        // the base class drops its own reference.
        T target = this.target;

        super.unbind();

        target.img = null;
        target.userName = null;
        target.upgrade = null;
        target.txtVip = null;

        // Removing each listener releases the anonymous class and, through it, the activity it
        // holds as target.
        modifyPwdView.setOnClickListener(null);
        modifyPwdView = null;
        modifyHeadView.setOnClickListener(null);
        modifyHeadView = null;
        upgradeVipView.setOnClickListener(null);
        upgradeVipView = null;
        submitView.setOnClickListener(null);
        submitView = null;

    }
}
