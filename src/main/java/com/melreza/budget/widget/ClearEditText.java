package com.melreza.budget.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText whose getText2() gives the text without surrounding spaces.
 */
public class ClearEditText extends EditText {

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CharSequence getText2() {
        return getText().toString().trim();
    }
}
