/*
 * Tests the budget tab's purchase flow. An area entered on `BudgetFragment` opens
 * `BudgetPurchaseActivity`; its category buttons, some through a dialog asking for an area or a
 * cabinet's type and height, build the choice that commit sends to `QuantitySingleActivity`. Each
 * test starts from `open()`, and the helpers build the next screen from the intent the previous
 * one started, since Robolectric only records started activities. Every click idles the main
 * looper so that posted work finishes before the next assertion. Refused input is checked by the
 * latest toast text and by no activity being started.
 */
package com.melreza.budget.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.melreza.budget.R;
import com.melreza.budget.Server;
import com.melreza.budget.fragment.BudgetFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BudgetPurchaseTest {

    @Test
    public void chosenCategoriesListTheirProducts() {
        BudgetPurchaseActivity purchase = purchase(open(), "100");
        click(purchase.waterpipe);
        click(purchase.mudwater);
        Dialog area = ShadowDialog.getLatestDialog();
        ((EditText) area.findViewById(R.id.ed_area)).setText("20");
        click(area.findViewById(R.id.determine));
        click(purchase.woodworking);
        Dialog ark = ShadowDialog.getLatestDialog();
        ((Spinner) ark.findViewById(R.id.arktype)).setSelection(1);
        ((Spinner) ark.findViewById(R.id.arkhighly)).setSelection(1);
        click(ark.findViewById(R.id.determine));
        click(purchase.commit);
        // `peekNextStartedActivity` leaves the intent in place, so the `getNextStartedActivity`
        // call below still gets it once the condition holds.
        Server.await(() -> shadowOf(purchase).peekNextStartedActivity() != null);

        Intent next = shadowOf(purchase).getNextStartedActivity();
        assertEquals(QuantitySingleActivity.class.getName(), next.getComponent().getClassName());
        QuantitySingleActivity list = Robolectric.buildActivity(QuantitySingleActivity.class, next).setup().get();
        RecyclerView rv = list.recyclerview;
        // A `RecyclerView` creates its rows only when laid out. A height of 5000 px leaves room
        // for the head and all six product rows, so `getChildAt` reaches every one.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 5000);
        assertEquals(7, rv.getAdapter().getItemCount());
        View head = rv.getChildAt(0);
        assertEquals("水管、泥水、木作", text(head, R.id.region));
        assertEquals("2室1厅1厨1卫0阳台", text(head, R.id.type));
        assertEquals("100.00m²", text(head, R.id.area));
        // 12×48 + 30×3 + 5×25 + 32×77 + 3×160 + 6×12
        assertEquals("3807.00", text(head, R.id.money));
        String[][] rows = {{"PPR冷热水管", "x12.0", "￥48.00/根"}, {"PPR管件", "x30.0", "￥3.00/个"},
                {"水泥", "x5.0", "￥25.00/袋"}, {"抛釉地砖", "x32.0", "￥77.00/片"},
                {"多层实木板", "x3.0", "￥160.00/张"}, {"柜门铰链", "x6.0", "￥12.00/个"}};
        for (int i = 0; i < rows.length; i++) {
            // Child 0 is the head row, so product i sits at child i + 1.
            View row = rv.getChildAt(i + 1);
            assertEquals(rows[i][0], text(row, R.id.title));
            assertEquals(rows[i][1], text(row, R.id.number));
            assertEquals(rows[i][2], text(row, R.id.price));
        }
    }

    @Test
    public void submitWithNothingChosenPrompts() {
        BudgetPurchaseActivity purchase = purchase(open(), "100");
        click(purchase.waterpipe);
        // A second click on the same category unselects it, leaving nothing to submit.
        click(purchase.waterpipe);
        click(purchase.commit);
        assertEquals("请选择需要预算的项目", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(purchase).getNextStartedActivity());
    }

    @Test
    public void budgetDialogRefusesBadInput() {
        BudgetPurchaseActivity purchase = purchase(open(), "100");
        click(purchase.oilPaint);
        Dialog area = ShadowDialog.getLatestDialog();
        assertEquals("油漆面积", text(area.findViewById(R.id.layout_area), R.id.txt_area));
        // Empty, malformed and zero areas each get their own message, and the dialog stays open
        // after each one.
        String[][] cases = {{"", "请输入油漆面积"}, {"1.2.3", "无效的面积"}, {"0", "请输入面积大于0"}};
        for (String[] c : cases) {
            ((EditText) area.findViewById(R.id.ed_area)).setText(c[0]);
            click(area.findViewById(R.id.determine));
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            assertTrue(area.isShowing());
        }
        click(purchase.woodworking);
        Dialog ark = ShadowDialog.getLatestDialog();
        click(ark.findViewById(R.id.determine));
        assertEquals("请选择立柜的类型", ShadowToast.getTextOfLatestToast());
        ((Spinner) ark.findViewById(R.id.arktype)).setSelection(2);
        click(ark.findViewById(R.id.determine));
        assertEquals("请选择立柜的高度", ShadowToast.getTextOfLatestToast());
        assertTrue(ark.isShowing());
        click(ark.findViewById(R.id.cancel));
        // The oil-paint dialog was never confirmed and the cabinet one was cancelled, so no
        // category counts as chosen and commit still refuses.
        click(purchase.commit);
        assertEquals("请选择需要预算的项目", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void budgetFragmentChecksTheArea() {
        MainActivity main = open();
        String[][] cases = {{"", "请输入房间面积"}, {"1.2.3", "无效的房间面积"},
                {"29.9", "房间太小了，挤到找材猫都进不来了"}, {"300.1", "面积这么大，是别墅吧"}};
        for (String[] c : cases) {
            ((EditText) budget(main).findViewById(R.id.area)).setText(c[0]);
            click(budget(main).findViewById(R.id.next));
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }

    private static MainActivity open() {
        Server.get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.rg.check(R.id.tab_budget);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Searches the fragments `MainActivity` holds for the `BudgetFragment` and returns its view,
     * or null when none is there.
     */
    private static View budget(MainActivity main) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BudgetFragment) {
                return f.getView();
            }
        }
        return null;
    }

    /**
     * Enters the area, presses next and builds the activity from the intent `MainActivity`
     * started. The budget tab must already be shown, as `open()` arranges.
     */
    private static BudgetPurchaseActivity purchase(MainActivity main, String area) {
        ((EditText) budget(main).findViewById(R.id.area)).setText(area);
        click(budget(main).findViewById(R.id.next));
        Intent next = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(BudgetPurchaseActivity.class, next).setup().get();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
