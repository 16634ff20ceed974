/*
 * A dialog in the app's default style that shows a message and passes the user's delete or modify
 * choice to the listener given at construction.
 */
package com.melreza.budget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melreza.budget.R;

import butterknife.ButterKnife;

/**
 * Asks whether to delete or modify the item named in msg; the listener gets the choice.
 */
public class DeleteModifyDialog extends Dialog {

    TextView msg;
    TextView delete;
    TextView modify;
    private final Listener listener;

    public interface Listener {
        void delete();

        void modify();
    }

    public DeleteModifyDialog(Context context, String message, Listener listener) {
        super(context, R.style.dialog_default);
        setContentView(R.layout.dialog_delete_modify);
        // Binding must come after setContentView, because it looks the views up in the dialog's
        // content, and msg is only filled once it has run.
        ButterKnife.bind(this);
        this.listener = listener;
        msg.setText(message);
    }

    public void delete(View view) {
        // The dialog closes first and the listener runs after, so anything the listener opens
        // appears with this dialog already gone.
        dismiss();
        listener.delete();
    }

    public void modify(View view) {
        dismiss();
        listener.modify();
    }
}
