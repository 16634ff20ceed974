/*
 * Each test drives the app's screens under Robolectric against the server obtained through Server.
 * Every test begins from a fresh main screen and the listing opened for a 66.5 m² estimate, then
 * checks one of four things: the material list, saving under a name, reopening and deleting saved
 * budgets, or sharing. BudgetMgr is a singleton shared by the test and the screens, so the test
 * sets profit rates on it and reads totals, ids and the changed flag straight from it. After each
 * server-backed step the test waits with Server.await before asserting. Helpers chain menu clicks
 * with checks on the intents they start.
 */
package com.melreza.budget.ui;

import static com.melreza.budget.ui.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.melreza.budget.MyApp;
import com.melreza.budget.R;
import com.melreza.budget.Server;
import com.melreza.budget.adapter.StoreAdapter;
import com.melreza.budget.fragment.UserFragment;
import com.melreza.budget.http.Api;
import com.melreza.budget.pojo.Material;
import com.melreza.budget.pojo.MySection;
import com.melreza.budget.pojo.User;
import com.melreza.budget.utils.BudgetMgr;
import com.melreza.budget.utils.GraphQLUtil;
import com.melreza.budget.utils.NumberFormat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SavedBudgetTest {
    MainActivity main;
    ListingActivity listing;
    /**
     * The app's single manager: values the screens load land here, and values set here reach the
     * screens opened later.
     */
    BudgetMgr mgr = BudgetMgr.getInstance();

    @Before
    public void setUp() {
        main = open();
        // The 66.5 m² here is the area the header shows and the per-m² price divides by.
        listing = estimate(main, "66.5");
    }

    @Test
    public void materialListMergesTheRoomsMaterialsWithTheProfitRates() {
        // Rates must be set before store() opens the list so its prices include them: main
        // materials ×1.2, auxiliary ×1.1.
        mgr.getCostList().setMainProfit(0.2);
        mgr.getCostList().setAuxiProfit(0.1);
        StoreActivity store = store();
        RecyclerView rv = store.recyclerview;
        View head = row(rv, 0);
        assertEquals("杭州市 2室1厅1厨1卫1阳台 66.50m²", text(head, R.id.region) + " " + text(head, R.id.type) + " " + text(head, R.id.area));
        assertEquals("主材总额:" + NumberFormat.formatSpecialPrice(mgr.mainProfitMoney, null), text(head, R.id.main_money));
        // Per-m² price is the manager's total divided by the 66.5 entered in setUp.
        assertEquals(NumberFormat.formatSpecialPrice(mgr.money / 66.5, null).toString(), text(head, R.id.area_price));
        // 3 m of wire a m² in every room, × 2 × 1.05, is 4.19 rolls of 100 m at 2.2 × 100 × 1.1;
        // five socket panels a room at 18 × 1.2
        for (String expected : new String[]{"BV电线 5 ￥242.00 ￥1210.00 卷", "开关插座面板 30.00 ￥21.60 ￥648.00 个"}) {
            // The head row sits at adapter position 0 and rows() lists only the data after it, so
            // data index i is position i + 1. Looking rows up by name keeps the check free of list
            // order. Rolls round up, so 4.19 becomes 5 and 5 × 242.00 = 1210.00; 30 panels × 21.60
            // = 648.00.
            View row = row(rv, 1 + rows(rv).indexOf(expected.split(" ")[0]));
            assertEquals(expected, text(row, R.id.name) + " " + text(row, R.id.number) + " " + text(row, R.id.price) + " "
                    + text(row, R.id.count) + " " + text(row, R.id.unit));
        }
        // 电工 is a section header in the data, and its row shows the name in the type field.
        assertEquals("电工", text(row(rv, rows(rv).indexOf("电工") + 1), R.id.type));
        // Checks that a row the list has not laid out can still scroll its table.
        scrollUnplaced(rv, 1);

        // assertSame checks the adapter shows the manager's own list object for each tab, not a
        // copy.
        click(head.findViewById(R.id.auxi));
        assertSame(mgr.getAuxiData(), ((StoreAdapter) rv.getAdapter()).getData());
        assertEquals(View.VISIBLE, head.findViewById(R.id.line2).getVisibility());
        click(store.findViewById(R.id.main_main));
        assertSame(mgr.getMainData(), ((StoreAdapter) rv.getAdapter()).getData());
        assertEquals(View.VISIBLE, store.findViewById(R.id.main_line3).getVisibility());
        // The wire, priced at the auxiliary rate above, is absent once the main-material list is
        // shown.
        assertFalse(rows(rv).contains("BV电线"));
        click(store.findViewById(R.id.main_all));
        assertSame(mgr.getAllData(), ((StoreAdapter) rv.getAdapter()).getData());
    }

    @Test
    public void savingAsksForLoginAndANameThenAddsOrUpdates() throws IOException {
        // Logged out, save starts the login screen instead of asking for a name.
        shadowOf(listing).clickMenuItem(R.id.save);
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        // Login is done through the API, not the login screen; the second save then shows the name
        // dialog.
        long user = login();
        shadowOf(listing).clickMenuItem(R.id.save);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.save));
        // An empty name only raises a toast and leaves the dialog open.
        assertEquals("请输入清单名称", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.name)).setText("我家");
        click(dialog.findViewById(R.id.save));
        // The cost list gets its id only after the server has answered the add.
        Server.await(() -> mgr.getCostList().getId() != null);
        assertFalse(dialog.isShowing());
        // names() reads back from the server, so this checks what was stored, not what is shown.
        assertEquals("[我家]", names(user).toString());

        // an edit not yet saved: leaving asks
        tap(rooms(listing), row(rooms(listing), 5));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.delete));
        listing.onBackPressed();
        // The listing is not finishing, so back was held by a dialog; its negative button is
        // pressed next.
        assertFalse(listing.isFinishing());
        click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button2));

        shadowOf(listing).clickMenuItem(R.id.save);
        dialog = ShadowDialog.getLatestDialog();
        // The dialog is prefilled with the saved name, and saving again renames the same budget:
        // the server still lists one name.
        assertEquals("我家", ((EditText) dialog.findViewById(R.id.name)).getText().toString());
        ((EditText) dialog.findViewById(R.id.name)).setText("我的家");
        click(dialog.findViewById(R.id.save));
        // The manager's changed flag clears once the update is stored.
        Server.await(() -> !mgr.isChanged());
        assertEquals("[我的家]", names(user).toString());
        listing.onBackPressed();
        // With nothing unsaved, back finishes at once.
        assertTrue(listing.isFinishing());
    }

    @Test
    public void savedBudgetsOpenWholeAndAreDeletedAfterAsking() {
        // The saved-budgets entry on the user page also asks for login first.
        click(user().findViewById(R.id.cost_listing));
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        login();
        save(listing, "我家");
        // The total is read now because the second estimate loads a new budget into the shared
        // manager.
        String total = text(listing, R.id.money);
        save(estimate(main, "80"), "新房");

        click(user().findViewById(R.id.cost_listing));
        CostListingActivity costs = start(CostListingActivity.class, next());
        RecyclerView rv = costs.recyclerview;
        // The most recently saved budget, 新房, comes first.
        Server.await(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("新房 我家", text(row(rv, 0), R.id.title) + " " + text(row(rv, 1), R.id.title));
        assertTrue(text(row(rv, 1), R.id.updatedAt).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        tap(rv, row(rv, 1));
        ListingActivity saved = start(ListingActivity.class, next());
        // Opening a saved budget reloads it into the manager: 2 bedrooms, hall, kitchen, bathroom
        // and balcony make 6 rooms.
        Server.await(() -> mgr.getBudgets().size() == 6);
        assertEquals(total, text(saved, R.id.money));
        assertEquals("杭州市", mgr.getCostList().getCity());
        assertTrue(mgr.getBudgets().get(0).isAddConstruction());
        assertEquals("次卧 : ", text(row(rooms(saved), 1), R.id.room_type));
        assertEquals("电线敷设 45.00", text(row(list(saved), 2), R.id.name) + " " + text(row(list(saved), 2), R.id.quantities));

        // Each pass long-presses the top row and confirms. count copies left because the lambda
        // needs an effectively final value.
        for (int left = 1; left >= 0; left--) {
            tap(rv, row(rv, 0), true);
            confirm();
            int count = left;
            Server.await(() -> rv.getAdapter().getItemCount() == count);
        }
        assertEquals(View.VISIBLE, costs.empty.getVisibility());
    }

    @Test
    public void sharingSendsTheTextAndTheLinkOnceSaved() {
        shadowOf(listing).clickMenuItem(R.id.share);
        // Before saving, sharing from either screen only shows this message and starts nothing.
        assertEquals("请先保存您的工程清单", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message));
        shadowOf(store()).clickMenuItem(R.id.share);
        assertEquals("请先保存您的工程清单", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message));
        assertNull(next());

        login();
        save(listing, "我家");
        // The link ends with the saved cost list's id; the material list's link adds /material.
        String link = "https://m.budget-share.example/budget/share/budget/" + mgr.getCostList().getId();
        shadowOf(listing).clickMenuItem(R.id.share);
        assertEquals("2室1厅1厨1卫1阳台工程量清单\n" + link, shared());
        shadowOf(store()).clickMenuItem(R.id.share);
        assertEquals("2室1厅1厨1卫1阳台材料清单\n" + link + "/material", shared());
    }

    /**
     * Takes the next started intent, checks it is a chooser and returns the text of the send
     * intent it wraps.
     */
    private static String shared() {
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /**
     * Opens the material list from the listing's menu and checks that it is what started.
     */
    private StoreActivity store() {
        shadowOf(listing).clickMenuItem(R.id.store);
        return start(StoreActivity.class, next());
    }

    /**
     * Same steps as the saving test without its checks, waiting for the server to assign an id.
     */
    private static void save(ListingActivity listing, String name) {
        shadowOf(listing).clickMenuItem(R.id.save);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.name)).setText(name);
        click(dialog.findViewById(R.id.save));
        Server.await(() -> BudgetMgr.getInstance().getCostList().getId() != null);
    }

    /** Registers a new user with the server and logs in as it; answers its id. */
    private static long login() {
        try {
            // 139 plus the last eight digits of nanoTime, zero-padded, gives a fresh number per
            // call: ...12345 gives 13900012345.
            String phone = String.format("139%08d", System.nanoTime() % 100000000);
            // Asks for a code first so the server has one for lastCode to hand back to register.
            Api.service().code(phone, 1).execute();
            User user = Api.service().register(phone, Server.get().lastCode(phone), "123456").execute().body();
            MyApp.getApp().login(user);
            return user.getUserId();
        } catch (IOException e) {
            // Rethrown as an AssertionError so callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    /** The names of the user's budgets on the server. */
    private static List<String> names(long user) throws IOException {
        List<String> names = new ArrayList<>();
        // The budgets query nests the list under data, then data again.
        for (JsonElement budget : Api.service().getBudgets(GraphQLUtil.Query.budgets(user)).execute().body().getAsJsonObject("data").getAsJsonArray("data")) {
            names.add(budget.getAsJsonObject().get("name").getAsString());
        }
        return names;
    }

    /** The material list's rows: a section's header or a material's name. */
    private static List<String> rows(RecyclerView rv) {
        List<String> rows = new ArrayList<>();
        for (MySection<Material, List<Material>> row : ((StoreAdapter) rv.getAdapter()).getData()) {
            // A section row carries its header text; any other row wraps a Material in t.
            rows.add(row.isHeader ? row.header : row.t.getName());
        }
        return rows;
    }

    /**
     * Switches to the user tab and idles so its fragment is attached before returning its view;
     * null if no UserFragment is present.
     */
    private View user() {
        main.rg.check(R.id.tab_user);
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFragment) {
                return f.getView();
            }
        }
        return null;
    }
}
