/*
 * Draws a pill-shaped on/off switch and keeps its state in on: a click flips it and notifies the
 * listener, while setOn changes and redraws it without notifying, so state set from code raises no
 * callback.
 */
package com.melreza.budget.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch: a green track when on, grey when off, with a white knob; a tap toggles it and
 * tells the listener.
 */
public class ShSwitchView extends View {

    private boolean on;
    private OnSwitchStateChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public interface OnSwitchStateChangeListener {
        void onSwitchStateChange(boolean isOn);
    }

    public ShSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setOn(!on);
                if (listener != null) {
                    listener.onSwitchStateChange(on);
                }
            }
        });
    }

    public void setOn(boolean on) {
        this.on = on;
        invalidate();
    }

    public boolean isOn() {
        return on;
    }

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        rect.set(0, 0, w, h);
        // Disabled wins over state: a disabled switch is light grey whether on or off.
        paint.setColor(!isEnabled() ? Color.LTGRAY : on ? Color.rgb(46, 158, 91) : Color.GRAY);
        // Corner radius h/2 rounds the ends into half circles.
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        // The knob sits at the right end when on and the left when off, 3 px inside the track: a
        // 100x40 view gets radius 17 centred at x 80 or 20.
        canvas.drawCircle(on ? w - h / 2 : h / 2, h / 2, h / 2 - 3, paint);
    }
}
