/*
 * A modal wait dialog in the app's default style; the back key cannot close it, so the code that
 * shows it has to dismiss it.
 */
package com.melreza.budget.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.melreza.budget.R;

/**
 * The wait shown while a request runs.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Activity activity) {
        super(activity, R.style.dialog_default);
        setContentView(R.layout.dialog_loading);
        setCancelable(false);
    }
}
