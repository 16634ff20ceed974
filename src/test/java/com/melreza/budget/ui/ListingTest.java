package com.melreza.budget.ui;

import static com.melreza.budget.ui.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.melreza.budget.R;
import com.melreza.budget.Server;
import com.melreza.budget.pojo.BudgetRoom;
import com.melreza.budget.pojo.Construction;
import com.melreza.budget.pojo.Project;
import com.melreza.budget.utils.BudgetMgr;
import com.melreza.budget.utils.NumberFormat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListingTest {
    MainActivity main;
    ListingActivity listing;
    Intent toEdit;

    @Before
    public void setUp() {
        main = open();
    }

    @Test
    public void estimateListsTheRoomsOfTheChosenCityLayoutAndArea() {
        click(cost(main).findViewById(R.id.layout_region));
        Intent toCity = shadowOf(main).getNextStartedActivity();
        SelectCityActivity city = Robolectric.buildActivity(SelectCityActivity.class, toCity).setup().get();
        tap(city.recyclerview, row(city.recyclerview, 2));
        shadowOf(main).receiveResult(toCity, Activity.RESULT_OK, shadowOf(city).getResultIntent());
        assertEquals("南京", text(cost(main), R.id.region));

        click(cost(main).findViewById(R.id.layout_type));
        Intent toType = shadowOf(main).getNextStartedActivity();
        SelectRoomTypeActivity type = Robolectric.buildActivity(SelectRoomTypeActivity.class, toType).setup().get();
        click(type.findViewById(R.id.room1));
        click(type.findViewById(R.id.balcony1));
        shadowOf(type).clickMenuItem(R.id.complete);
        shadowOf(main).receiveResult(toType, Activity.RESULT_OK, shadowOf(type).getResultIntent());
        assertEquals("1室1厅1厨1卫0阳台", text(cost(main), R.id.type));

        for (String[] c : new String[][]{{"", "请输入您的房间面积"}, {"0.5", "请输入您的面积大于0"}}) {
            ((EditText) cost(main).findViewById(R.id.area)).setText(c[0]);
            click(cost(main).findViewById(R.id.submit));
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // the weights 15 + 25 + 6 + 4.5 share 50.5 m²: the main bedroom gets 15 m²
        listing = estimate(main, "50.5");
        RecyclerView rooms = rooms(listing);
        String[][] expected = {{"主卧 : ", "15.00m²"}, {"客厅 : ", "25.00m²"}, {"厨房 : ", "6.00m²"}, {"卫生间 : ", "4.50m²"}};
        assertEquals(expected.length, rooms.getAdapter().getItemCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i][0], text(row(rooms, i), R.id.room_type));
            assertEquals(expected[i][1], text(row(rooms, i), R.id.main_area));
        }
        View head = row(list(listing), 1);
        assertEquals("主卧", text(head, R.id.listing_type));
        assertEquals("电路改造", text(head, R.id.type));
        BudgetRoom bedroom = BudgetMgr.getInstance().getBudgets().get(0);
        assertEquals("结算：" + NumberFormat.formatSpecialPrice(bedroom.getTotalCost(), null), text(head, R.id.totalmoney));
        // wiring: 3 m a m², 45 m at ￥15 labour and (2 × 2.2 + 1.5) × 1.05 material
        View wire = row(list(listing), 2);
        assertEquals("电线敷设", text(wire, R.id.name));
        assertEquals("45.00", text(wire, R.id.quantities));
        assertEquals("￥675.00", text(wire, R.id.peoplemoney));
        assertEquals("￥278.78", text(wire, R.id.materialsmoney));
        assertEquals("5.00%", text(wire, R.id.loss));
        assertEquals(View.GONE, row(list(listing), 4).findViewById(R.id.all).getVisibility());
        BudgetMgr mgr = BudgetMgr.getInstance();
        assertEquals(NumberFormat.formatSpecialPrice(mgr.money + mgr.getLaborCost(), null).toString(), text(listing, R.id.money));
    }

    @Test
    public void editingAConstructionShowsInItsRowAndTotals() {
        listing = estimate(main, "80");
        String total = text(listing, R.id.money);
        AddProjectInformation edit = openConstruction(2);
        assertEquals("电线敷设", ((EditText) edit.findViewById(R.id.name)).getText().toString());
        ((EditText) edit.findViewById(R.id.quantities)).setText("10");
        ((EditText) edit.findViewById(R.id.loss)).setText("10");
        ((EditText) edit.findViewById(R.id.artificial)).setText("20");
        // change the wire's price, delete the conduit and add a lamp
        RecyclerView materials = edit.findViewById(R.id.rv);
        material(edit, materials, row(materials, 1).findViewById(R.id.img_modify), "price", "3");
        material(edit, materials, row(materials, 2).findViewById(R.id.img_modify), null, null);
        material(edit, null, edit.findViewById(R.id.material_detailed), "name", "灯");
        click(edit.findViewById(R.id.submit));
        shadowOf(listing).receiveResult(toEdit, Activity.RESULT_OK, null);

        View wire = row(list(listing), 2);
        assertEquals("10.00", text(wire, R.id.quantities));
        assertEquals("10.00%", text(wire, R.id.loss));
        assertEquals("20.00", text(wire, R.id.artificial));
        assertEquals("￥200.00", text(wire, R.id.peoplemoney));
        // (3 × 2 + 1 × 1) × 10 × 1.1
        assertEquals("￥77.00", text(wire, R.id.materialsmoney));
        assertNotEquals(total, text(listing, R.id.money));
        assertTrue(BudgetMgr.getInstance().isChanged());

        // deleting both constructions of the project removes it
        for (int i = 0; i < 2; i++) {
            click(openConstruction(2).findViewById(R.id.delete));
            confirm();
            shadowOf(listing).receiveResult(toEdit, Activity.RESULT_OK, null);
        }
        assertEquals("吊顶", text(row(list(listing), 1), R.id.type));
        assertEquals("主卧", text(row(list(listing), 1), R.id.listing_type));
    }

    @Test
    public void aConstructionNameShowsItsMaterials() {
        listing = estimate(main, "80");
        tap(list(listing), row(list(listing), 2).findViewById(R.id.name));
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rv = dialog.findViewById(R.id.rv);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("BV电线", text(row(rv, 0), R.id.name));
        assertEquals("PVC线管", text(row(rv, 1), R.id.name));
    }

    @Test
    public void aRoomTakesACatalogOrACustomConstruction() {
        listing = estimate(main, "66.5");
        tap(list(listing), row(list(listing), 1).findViewById(R.id.add_project));
        Server.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView catalog = find(dialog.getWindow().getDecorView());
        // 贴砖, the third project, with its floor and wall tiles
        assertEquals("泥瓦工程", text(row(catalog, 2), R.id.type));
        click(row(catalog, 2));
        assertEquals("地砖铺贴", text(row(catalog, 3), R.id.type));
        List<Project> projects = BudgetMgr.getInstance().getBudgets().get(0).getProjects();
        int count = projects.size();
        tap(catalog, row(catalog, 3).findViewById(R.id.add));
        Server.await(() -> projects.size() > count);
        Project tile = projects.get(projects.size() - 1);
        assertEquals("贴砖", tile.getName());
        assertEquals(15, tile.getConstructions().get(0).getQuantities(), 1e-9);
        int at = position(0, projects.size() - 1);
        assertEquals("贴砖", text(row(list(listing), at), R.id.type));
        assertEquals("15.00", text(row(list(listing), at + 1), R.id.quantities));

        tap(list(listing), row(list(listing), 1).findViewById(R.id.add_project));
        Server.await(() -> ShadowDialog.getLatestDialog() != dialog);
        confirm();
        Intent toCustom = shadowOf(listing).getNextStartedActivity();
        assertEquals(3, toCustom.getIntExtra("type", 2));
        AddProjectInformation custom = Robolectric.buildActivity(AddProjectInformation.class, toCustom).setup().get();
        fill(custom, "name", "拆旧墙", "quantities", "6", "quantities_unit", "m²", "loss", "0", "artificial", "30");
        click(custom.findViewById(R.id.submit));
        shadowOf(listing).receiveResult(toCustom, Activity.RESULT_OK, shadowOf(custom).getResultIntent());
        assertEquals("自定义项目", text(row(list(listing), at + 2), R.id.type));
        assertEquals("拆旧墙", text(row(list(listing), at + 3), R.id.name));
        assertEquals("6.00", text(row(list(listing), at + 3), R.id.quantities));
    }

    @Test
    public void roomsAreAddedChangedAndDeleted() {
        listing = estimate(main, "66.5");
        List<BudgetRoom> rooms = BudgetMgr.getInstance().getBudgets();
        shadowOf(listing).clickMenuItem(R.id.add_room);
        Intent toRoom = shadowOf(listing).getNextStartedActivity();
        NewRoomActivity room = Robolectric.buildActivity(NewRoomActivity.class, toRoom).setup().get();
        View page = page(room, 0);
        fill(page, "room_name", "书房", "room_length", "4", "room_width", "3", "room_height", "2.8");
        opening(room, page.findViewById(R.id.adddoor), "门", "1", "2");
        opening(room, page.findViewById(R.id.addwindow), "窗", "1.5", "1.2");
        shadowOf(room).clickMenuItem(R.id.complete);
        Server.await(room::isFinishing);
        shadowOf(listing).receiveResult(toRoom, shadowOf(room).getResultCode(), null);
        assertEquals(7, rooms.size());
        assertEquals("书房 : ", text(row(rooms(listing), 6), R.id.room_type));
        assertEquals("12.00m²", text(row(rooms(listing), 6), R.id.main_area));
        assertEquals("书房", text(row(list(listing), position(6, 0)), R.id.listing_type));
        // the walls, 2 × (4 + 3) × 2.8, less the door and the window
        assertEquals("墙面乳胶漆", text(row(list(listing), position(6, 2)), R.id.type));
        assertEquals("35.40", text(row(list(listing), position(6, 2) + 1), R.id.quantities));
        assertTotal();

        // the main bedroom measured by perimeter and area
        tap(rooms(listing), row(rooms(listing), 0));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.modify));
        toRoom = shadowOf(listing).getNextStartedActivity();
        NewRoomActivity edit = Robolectric.buildActivity(NewRoomActivity.class, toRoom).setup().get();
        click(edit.findViewById(R.id.perimeter_area));
        fill(page(edit, 1), "room_length", "16", "room_width", "12");
        shadowOf(edit).clickMenuItem(R.id.complete);
        confirm();
        Server.await(edit::isFinishing);
        shadowOf(listing).receiveResult(toRoom, shadowOf(edit).getResultCode(), null);
        assertEquals("12.00m²", text(row(rooms(listing), 0), R.id.main_area));
        assertEquals("36.00", text(row(list(listing), 2), R.id.quantities));
        assertTotal();

        tap(rooms(listing), row(rooms(listing), 1));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.delete));
        assertEquals(6, rooms.size());
        assertEquals("客厅 : ", text(row(rooms(listing), 1), R.id.room_type));
        assertEquals("客厅", text(row(list(listing), position(1, 0)), R.id.listing_type));
        assertTotal();
        assertTrue(BudgetMgr.getInstance().isChanged());
    }

    @Test
    public void lossIsSetOnEveryConstructionAndKept() {
        listing = estimate(main, "66.5");
        String total = text(listing, R.id.money);
        shadowOf(listing).clickMenuItem(R.id.set_loss);
        Intent toLoss = shadowOf(listing).getNextStartedActivity();
        SettingLossActivity loss = Robolectric.buildActivity(SettingLossActivity.class, toLoss).setup().get();
        fill(loss, "loss", "8");
        shadowOf(loss).clickMenuItem(R.id.complete);
        confirm();
        shadowOf(listing).receiveResult(toLoss, Activity.RESULT_OK, shadowOf(loss).getResultIntent());
        for (BudgetRoom room : BudgetMgr.getInstance().getBudgets()) {
            for (Project project : room.getProjects()) {
                for (Construction construction : project.getConstructions()) {
                    assertEquals(0.08, construction.getLoss(), 1e-9);
                }
            }
        }
        assertEquals("8.00%", text(row(list(listing), 3), R.id.loss));
        assertEquals(0.08f, listing.getSharedPreferences("budget_shared_preferences", Context.MODE_PRIVATE).getFloat("loss", 0), 1e-6);
        assertNotEquals(total, text(listing, R.id.money));
        assertTotal();
    }

    @Test
    public void profitRatesGoIntoTheTotal() {
        listing = estimate(main, "66.5");
        BudgetMgr mgr = BudgetMgr.getInstance();
        double main = mgr.mainProfitMoney;
        shadowOf(listing).clickMenuItem(R.id.set_profits);
        Intent toProfits = shadowOf(listing).getNextStartedActivity();
        SettingProfitsActivity profits = Robolectric.buildActivity(SettingProfitsActivity.class, toProfits).setup().get();
        fill(profits, "main_profits_number", "10", "auxiliary_profits_number", "20", "people_profits_number", "30");
        shadowOf(profits).clickMenuItem(R.id.complete);
        confirm();
        shadowOf(listing).receiveResult(toProfits, Activity.RESULT_OK, shadowOf(profits).getResultIntent());
        assertEquals(0.1, mgr.getMainProfit(), 1e-9);
        assertEquals(0.2, mgr.getAuxiProfit(), 1e-9);
        assertEquals(0.3, mgr.getLaborProfit(), 1e-9);
        assertEquals(main * 1.1, mgr.mainProfitMoney, 1);
        assertEquals(NumberFormat.formatSpecialPrice(mgr.money + mgr.getLaborCost() * 1.3, null).toString(), text(listing, R.id.money));
    }

    /** The total shown is the materials with their profit rates and the labour with its own. */
    private void assertTotal() {
        BudgetMgr mgr = BudgetMgr.getInstance();
        mgr.getMainList();
        assertEquals(NumberFormat.formatSpecialPrice(mgr.money + mgr.getLaborCost() * (1 + mgr.getLaborProfit()), null).toString(), text(listing, R.id.money));
    }

    /** Adds a door or window through AddDoorActivity. */
    private static void opening(NewRoomActivity room, View add, String... fields) {
        click(add);
        Intent to = shadowOf(room).getNextStartedActivity();
        AddDoorActivity door = Robolectric.buildActivity(AddDoorActivity.class, to).setup().get();
        fill(door, "name", fields[0], "width", fields[1], "height", fields[2]);
        click(door.findViewById(R.id.submit));
        shadowOf(room).receiveResult(to, Activity.RESULT_OK, shadowOf(door).getResultIntent());
    }

    private static View page(NewRoomActivity room, int page) {
        return room.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + page).getView();
    }

    /** The adapter position (header row included) of a project's head. */
    private static int position(int room, int project) {
        int at = 1;
        List<BudgetRoom> rooms = BudgetMgr.getInstance().getBudgets();
        for (int r = 0; r <= room; r++) {
            List<Project> projects = rooms.get(r).getProjects();
            for (int p = 0; p < projects.size() && (r < room || p < project); p++) {
                at += 1 + projects.get(p).getConstructions().size();
            }
        }
        return at;
    }

    private AddProjectInformation openConstruction(int position) {
        tap(list(listing), row(list(listing), position).findViewById(R.id.img_modify));
        toEdit = shadowOf(listing).getNextStartedActivity();
        assertEquals(2, toEdit.getIntExtra("type", 0));
        return Robolectric.buildActivity(AddProjectInformation.class, toEdit).setup().get();
    }

    /** Runs MaterialDetailedActivitiy from the view; a null field deletes the material. */
    private static void material(AddProjectInformation edit, RecyclerView list, View from, String field, String value) {
        if (list != null) {
            tap(list, from);
        } else {
            click(from);
        }
        Intent next = shadowOf(edit).getNextStartedActivity();
        MaterialDetailedActivitiy detail = Robolectric.buildActivity(MaterialDetailedActivitiy.class, next).setup().get();
        if (field == null) {
            click(detail.findViewById(R.id.delete));
            confirm();
        } else {
            if (list == null) {
                fill(detail, "brand", "欧普", "specifications", "LED", "price", "1", "number", "1", "unit", "个");
            }
            fill(detail, field, value);
            click(detail.findViewById(R.id.submit));
        }
        shadowOf(edit).receiveResult(next, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
    }
}
