/*
 * Asks for a budget name in a centred, full-width dialog with save and cancel buttons. In edit
 * mode the name field is prefilled with the name of the cost list held by BudgetMgr. Save passes
 * the trimmed name to the OnSaveClick callback and closes only when it returns true, so the
 * callback decides whether a name is accepted. Cancel always closes.
 */
package com.melreza.budget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melreza.budget.R;
import com.melreza.budget.utils.BudgetMgr;

/**
 * 保存预算
 */
public class SaveBudgetDialog extends Dialog {

    private Window window;
    private OnSaveClick onSaveClick;
    private EditText name;
    private TextView title;

    private boolean isEdit;

    public SaveBudgetDialog(Context context, boolean edit) {
        super(context, R.style.dialog_default);
        // isEdit is read by setWindowAttribute, so it must be assigned before that call.
        isEdit = edit;
        setContentView(R.layout.dialog_save_budget);
        ButterKnife.bind(this);
        setWindowAttribute();

    }

    protected void setWindowAttribute() {
        window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();

        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.getDecorView().setPadding(0, 0, 0, 0);
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);

        name = (EditText) window.findViewById(R.id.name);
        title = (TextView) window.findViewById(R.id.title);

        if (isEdit) {
            name.setText(BudgetMgr.getInstance().getCostList().getName());
        }
    }


    /**
     * This must be set before the save button is tapped, because onClick calls the callback
     * without a null check.
     */
    public void setOnSaveClick(OnSaveClick onSaveClick) {
        this.onSaveClick = onSaveClick;
    }

    public void setTitle(String t) {
        title.setText(t);
    }

    @OnClick({R.id.save, R.id.cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save:
                // Surrounding spaces are removed, so input of only spaces reaches the callback as
                // an empty string.
                boolean isSuccess = onSaveClick.getName(name.getText().toString().trim());
                if (isSuccess)
                    dismiss();
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }

    public interface OnSaveClick {
        boolean getName(String name);
    }

}
