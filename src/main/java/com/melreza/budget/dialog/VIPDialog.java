/*
 * Shows a centred, full-width dialog whose openvip button reports to its VIPListener and then
 * closes the dialog.
 */
package com.melreza.budget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melreza.budget.R;

public class VIPDialog extends Dialog {
    private Window window;
    private VIPListener listener;

    /**
     * The listener is read only when openvip is clicked, so assigning it after bind still takes
     * effect for every click.
     */
    public VIPDialog(Activity context, VIPListener listener) {
        super(context, R.style.dialog_default);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        this.listener = listener;
        setWindowAttribute();

    }


    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    protected int getLayoutId() {
        return R.layout.dialog_vip;
    }

    protected void setWindowAttribute() {
        window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.getDecorView().setPadding(0, 0, 0, 0);
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
    }

    @OnClick(R.id.openvip)
    public void openVIP(View view) {
        // The listener is always called with mode 0 and before dismiss, so it runs while the
        // dialog is still open.
        listener.refreshArea(0);
        dismiss();
    }

    public interface VIPListener {
        void refreshArea(int mode);
    }


}
