package com.melreza.budget.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melreza.budget.R;
import com.melreza.budget.Server;
import com.melreza.budget.fragment.CostFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Test helper: the main screen, its estimate and the listing it opens, and a user's taps.
 */
final class Ui {

    /** MainActivity on the cost page, once its city has come. */
    static MainActivity open() {
        Server.get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Server.await(() -> text(cost(main), R.id.region).length() > 0);
        return main;
    }

    static View cost(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CostFragment) {
                return f.getView();
            }
        }
        return null;
    }

    /** Submits the cost page with this area and opens the listing it starts. */
    static ListingActivity estimate(MainActivity main, String area) {
        ((EditText) cost(main).findViewById(R.id.area)).setText(area);
        click(cost(main).findViewById(R.id.submit));
        Server.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        return start(ListingActivity.class, next());
    }

    /** The next screen started, checked to be cls, created and shown. */
    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Hands what child, started by intent, finished with back to parent. */
    static void result(Activity parent, Intent intent, Activity child) {
        shadowOf(parent).receiveResult(intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    static RecyclerView list(Activity listing) {
        return listing.findViewById(R.id.rv);
    }

    static RecyclerView rooms(Activity listing) {
        return (RecyclerView) ((ViewGroup) row(list(listing), 0)).getChildAt(0);
    }

    static RecyclerView find(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView rv = find(((ViewGroup) view).getChildAt(i));
            if (rv != null) {
                return rv;
            }
        }
        return null;
    }

    /** Lays the list out from the row at this adapter position and answers it. */
    static View row(RecyclerView rv, int position) {
        // time passes, or the next tap would be a double tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        rv.scrollToPosition(position);
        int width = rv.getWidth();
        rv.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, width, 1000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls the table of a new row of this row's type, one that the list hasn't placed. */
    static void scrollUnplaced(RecyclerView rv, int position) {
        View row = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(position)).itemView;
        row.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.layout(0, 0, 100, row.getMeasuredHeight());
        row.findViewById(R.id.scroll).scrollTo(50, 0);
        assertEquals(50, row.findViewById(R.id.scroll).getScrollX());
    }

    /** A finger on view, a row or a row's child, as the list's touch listeners see it. */
    static void tap(RecyclerView rv, View view, boolean longPress) {
        int[] list = new int[2];
        int[] at = new int[2];
        rv.getLocationOnScreen(list);
        view.getLocationOnScreen(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            if (longPress && action == MotionEvent.ACTION_UP) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            }
            MotionEvent e = MotionEvent.obtain(now, SystemClock.uptimeMillis(), action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
            e.offsetLocation(-list[0], -list[1]);
            rv.dispatchTouchEvent(e);
        }
        idle();
    }

    static void tap(RecyclerView rv, View view) {
        tap(rv, view, false);
    }

    /** A click once the view is attached: ButterKnife re-enables clicks by View.post. */
    static void click(View view) {
        idle();
        view.performClick();
        idle();
    }

    /** The positive button of the latest AlertDialog. */
    static void confirm() {
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void fill(Activity activity, String... fields) {
        fill(activity.getWindow().getDecorView(), fields);
    }

    /** Types into the EditTexts named by id: id, text, id, text... */
    static void fill(View parent, String... fields) {
        for (int i = 0; i < fields.length; i += 2) {
            int id = parent.getResources().getIdentifier(fields[i], "id", "com.melreza.budget");
            ((EditText) parent.findViewById(id)).setText(fields[i + 1]);
        }
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private Ui() {
    }
}
