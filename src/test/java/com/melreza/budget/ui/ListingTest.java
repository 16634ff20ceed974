/*
 * Tests the cost tab's estimate and the listing it produces, reading amounts back from the screen
 * and comparing them with sums worked by hand or taken from `BudgetMgr`. Each screen is started
 * from the intent the one before it launched, and its result is handed back to the caller, so
 * steps must follow the screen order. The listing `RecyclerView` holds the room list, then for
 * each room's project a head row followed by one row per construction; `position` computes where a
 * head lands. `assertTotal` recomputes the shown total from `mgr` after each change.
 */
package com.melreza.budget.ui;

import static com.melreza.budget.ui.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ListingTest {
    MainActivity main;
    /**
     * Set by each test from `estimate`. The `at`, `modify` and `assertTotal` helpers read it, so
     * they can only be used after it is set.
     */
    ListingActivity listing;
    /**
     * The tests read budgets, rates and money from this instance right after the screens change
     * them.
     */
    BudgetMgr mgr = BudgetMgr.getInstance();
    /**
     * The locale in force before the test. `restoreLocale` puts it back because
     * `profitRatesGoIntoTheTotal` changes it.
     */
    Locale locale = Locale.getDefault();

    @Before
    public void setUp() {
        main = open();
    }

    @Test
    public void estimateListsTheRoomsOfTheChosenCityLayoutAndArea() {
        click(cost(main).findViewById(R.id.layout_region));
        Intent to = next();
        SelectCityActivity city = start(SelectCityActivity.class, to);
        // Row 2 of the city list is chosen; the region later reads back as 南京.
        tap(city.recyclerview, row(city.recyclerview, 2));
        result(main, to, city);
        // a choice reopened and left as it is comes back the same
        for (int room : new int[]{R.id.room5, 0}) {
            click(cost(main).findViewById(R.id.layout_type));
            SelectRoomTypeActivity type = start(SelectRoomTypeActivity.class, to = next());
            if (room != 0) {
                click(type.findViewById(room));
                click(type.findViewById(R.id.kitchen1));
            }
            shadowOf(type).clickMenuItem(R.id.complete);
            result(main, to, type);
            assertEquals("5室1厅0厨1卫1阳台", text(cost(main), R.id.type));
        }
        // A later choice replaces the earlier one: `room1`, `kitchen2` and `balcony1` give the
        // type string asserted below.
        click(cost(main).findViewById(R.id.layout_type));
        SelectRoomTypeActivity type = start(SelectRoomTypeActivity.class, to = next());
        click(type.findViewById(R.id.room1));
        click(type.findViewById(R.id.kitchen2));
        click(type.findViewById(R.id.balcony1));
        shadowOf(type).clickMenuItem(R.id.complete);
        result(main, to, type);
        assertEquals("南京 1室1厅1厨1卫0阳台", text(cost(main), R.id.region) + " " + text(cost(main), R.id.type));
        // Empty and "." both count as no area, and 0.5 is refused with the third message.
        for (String[] c : new String[][]{{"", "请输入您的房间面积"}, {".", "请输入您的房间面积"}, {"0.5", "请输入您的面积大于0"}}) {
            ((EditText) cost(main).findViewById(R.id.area)).setText(c[0]);
            click(cost(main).findViewById(R.id.submit));
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // the weights 15 + 25 + 6 + 4.5 share 50.5 m²
        listing = estimate(main, "50.5");
        String[] rooms = {"主卧 : 15.00m²", "客厅 : 25.00m²", "厨房 : 6.00m²", "卫生间 : 4.50m²"};
        assertEquals(rooms.length, rooms(listing).getAdapter().getItemCount());
        for (int i = 0; i < rooms.length; i++) {
            assertEquals(rooms[i], text(row(rooms(listing), i), R.id.room_type) + text(row(rooms(listing), i), R.id.main_area));
        }
        assertEquals("主卧", at(1, R.id.listing_type));
        assertEquals("电路改造", at(1, R.id.type));
        // The head row's settlement is the first room's total cost, formatted the way the screen
        // formats it.
        assertEquals("结算：" + NumberFormat.formatSpecialPrice(mgr.getBudgets().get(0).getTotalCost(), null), at(1, R.id.totalmoney));
        // 3 m of wire a m², at ￥15 labour and (2 × 2.2 + 1.5) × 1.05 material
        assertEquals("电线敷设 45.00 ￥675.00 ￥278.78 5.00%", at(2, R.id.name) + " " + at(2, R.id.quantities) + " "
                + at(2, R.id.peoplemoney) + " " + at(2, R.id.materialsmoney) + " " + at(2, R.id.loss));
        assertEquals(View.GONE, row(list(listing), 4).findViewById(R.id.all).getVisibility());
        scrollUnplaced(list(listing), 2);
        // After the scroll, the shown total must still equal the one recomputed from `mgr`.
        assertTotal();
    }

    @Test
    public void editingRoomAreasMustBeNumbers() {
        EditingRoomActivity rooms = Robolectric.buildActivity(EditingRoomActivity.class).setup().get();
        // "." is not a number, so the main bedroom's area counts as missing.
        fill(rooms, "main_area", ".");
        shadowOf(rooms).clickMenuItem(R.id.complete);
        assertEquals("请输入主卧面积", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editingAConstructionShowsInItsRowAndTotals() {
        listing = estimate(main, "80");
        // Kept so the test can show later that the edit changes the total.
        String total = text(listing, R.id.money);
        // Row 2 is the first construction of the main bedroom's first project.
        Intent to = modify(2);
        AddProjectInformation edit = start(AddProjectInformation.class, to);
        assertEquals("电线敷设", text(edit, R.id.name));
        fill(edit, "quantities", ".");
        click(edit.findViewById(R.id.submit));
        assertEquals("请输入工程量", ShadowToast.getTextOfLatestToast());
        fill(edit, "quantities", "10", "loss", "10", "artificial", "20");
        // the wire at ￥3, the conduit deleted and a lamp added
        RecyclerView materials = edit.findViewById(R.id.rv);
        material(edit, materials, row(materials, 1).findViewById(R.id.img_modify), "price", "3");
        // With no fields given, `material` deletes this row and confirms.
        material(edit, materials, row(materials, 2).findViewById(R.id.img_modify));
        // A lamp priced "." is refused; the next call enters it again with price 1.
        material(edit, null, edit.findViewById(R.id.material_detailed), "name", "灯", "brand", "欧普", "specifications", "LED",
                "price", ".", "number", "1", "unit", "个");
        assertEquals("请输入单价", ShadowToast.getTextOfLatestToast());
        material(edit, null, edit.findViewById(R.id.material_detailed), "name", "灯", "brand", "欧普", "specifications", "LED",
                "price", "1", "number", "1", "unit", "个");
        click(edit.findViewById(R.id.submit));
        result(listing, to, edit);
        // (3 × 2 + 1 × 1) × 10 × 1.1
        assertEquals("10.00 10.00% 20.00 ￥200.00 ￥77.00", at(2, R.id.quantities) + " " + at(2, R.id.loss) + " "
                + at(2, R.id.artificial) + " " + at(2, R.id.peoplemoney) + " " + at(2, R.id.materialsmoney));
        assertNotEquals(total, text(listing, R.id.money));
        assertTotal();
        assertTrue(mgr.isChanged());

        // deleting both constructions of the project removes it
        for (int i = 0; i < 2; i++) {
            // After the first deletion, the second construction moves up into row 2, so
            // `modify(2)` reaches it on both passes.
            edit = start(AddProjectInformation.class, to = modify(2));
            click(edit.findViewById(R.id.delete));
            confirm();
            result(listing, to, edit);
        }
        // With the project gone, row 1 is the head of the room's next project.
        assertEquals("主卧 吊顶", at(1, R.id.listing_type) + " " + at(1, R.id.type));
    }

    @Test
    public void aConstructionNameShowsItsMaterials() {
        listing = estimate(main, "80");
        // Tapping a construction's name opens a dialog of its materials, here the wire and conduit
        // of the first construction.
        tap(list(listing), row(list(listing), 2).findViewById(R.id.name));
        RecyclerView rv = ShadowDialog.getLatestDialog().findViewById(R.id.rv);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("BV电线 PVC线管", text(row(rv, 0), R.id.name) + " " + text(row(rv, 1), R.id.name));
    }

    @Test
    public void aRoomTakesACatalogOrACustomConstruction() {
        listing = estimate(main, "66.5");
        tap(list(listing), row(list(listing), 1).findViewById(R.id.add_project));
        Server.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView catalog = find(dialog.getWindow().getDecorView());
        assertEquals("泥瓦工程", text(row(catalog, 2), R.id.type));
        // Clicking the category in row 2 lists its items beneath it, so row 3 becomes its first
        // item.
        click(row(catalog, 2));
        assertEquals("地砖铺贴", text(row(catalog, 3), R.id.type));
        List<Project> projects = mgr.getBudgets().get(0).getProjects();
        // `count` is the main bedroom's number of projects before the addition. The new project
        // therefore has index `count`, and `position(0, count)` finds its head.
        int count = projects.size();
        tap(catalog, row(catalog, 3).findViewById(R.id.add));
        Server.await(() -> projects.size() > count);
        // the main bedroom's 15 m² floor
        int at = position(0, count);
        // The head row shows the project type; row `at + 1` is its single construction, with the
        // 15 m² floor as its quantity.
        assertEquals("贴砖 地砖铺贴 15.00", at(at, R.id.type) + " " + at(at + 1, R.id.name) + " " + at(at + 1, R.id.quantities));

        tap(list(listing), row(list(listing), 1).findViewById(R.id.add_project));
        // The test waits for a dialog other than the catalogue, and confirming it starts the
        // custom construction screen.
        Server.await(() -> ShadowDialog.getLatestDialog() != dialog);
        confirm();
        Intent to = next();
        // A missing extra would yield the default 2, which is the value `modify` expects when
        // editing, so this checks that 3 was really sent.
        assertEquals(3, to.getIntExtra("type", 2));
        AddProjectInformation custom = start(AddProjectInformation.class, to);
        fill(custom, "name", "拆旧墙", "quantities", "6", "quantities_unit", "m²", "loss", "10", "artificial", "30");
        material(custom, null, custom.findViewById(R.id.material_detailed), "name", "垃圾袋", "brand", "无", "specifications", "大",
                "price", "5", "number", "4", "unit", "个");
        // Read before submitting so that the change can be shown.
        String total = text(listing, R.id.money);
        click(custom.findViewById(R.id.submit));
        result(listing, to, custom);
        // 5 × 4 × 6 × 1.1 of materials
        assertEquals("自定义项目 拆旧墙 6.00m² ￥180.00 ￥132.00", at(at + 2, R.id.type) + " " + at(at + 3, R.id.name) + " "
                + at(at + 3, R.id.quantities) + at(at + 3, R.id.quantities_unit) + " " + at(at + 3, R.id.peoplemoney) + " " + at(at + 3, R.id.materialsmoney));
        assertNotEquals(total, text(listing, R.id.money));
        assertTotal();
    }

    @Test
    public void roomsAreAddedChangedAndDeleted() {
        listing = estimate(main, "66.5");
        shadowOf(listing).clickMenuItem(R.id.add_room);
        Intent to = next();
        NewRoomActivity room = start(NewRoomActivity.class, to);
        View page = page(room, 0);
        // A length of "." is refused when completing; the next fill corrects it.
        fill(page, "room_name", "书房", "room_length", ".", "room_width", "3", "room_height", "2.8");
        shadowOf(room).clickMenuItem(R.id.complete);
        assertEquals("请输入房间长度", ShadowToast.getTextOfLatestToast());
        fill(page, "room_length", "4");
        // A door with height "." brings the toast; the next call adds the door properly.
        opening(room, page.findViewById(R.id.adddoor), "门", "1", ".");
        assertEquals("请填写名称、宽和高", ShadowToast.getTextOfLatestToast());
        opening(room, page.findViewById(R.id.adddoor), "门", "1", "2");
        opening(room, page.findViewById(R.id.addwindow), "窗", "1.5", "1.2");
        shadowOf(room).clickMenuItem(R.id.complete);
        // The result is handed back only once the activity is finishing, since completion happens
        // after posted work.
        Server.await(room::isFinishing);
        result(listing, to, room);
        // The 66.5 m² estimate gives six rooms, so the study is the seventh, at index 6, with a 4
        // × 3 = 12 m² floor.
        assertEquals(7, mgr.getBudgets().size());
        assertEquals("书房 : 12.00m²", text(row(rooms(listing), 6), R.id.room_type) + text(row(rooms(listing), 6), R.id.main_area));
        // its walls, 2 × (4 + 3) × 2.8, less the door and the window
        int at = position(6, 2);
        assertEquals("墙面乳胶漆 35.40", at(at, R.id.type) + " " + at(at + 1, R.id.quantities));
        assertEquals("书房", at(position(6, 0), R.id.listing_type));
        assertTotal();

        // with 自动添加施工项目 switched off the room starts empty
        String total = text(listing, R.id.money);
        shadowOf(listing).clickMenuItem(R.id.add_room);
        room = start(NewRoomActivity.class, to = next());
        page = page(room, 0);
        fill(page, "room_name", "储物间", "room_length", "2", "room_width", "1.5", "room_height", "2.8");
        click(page.findViewById(R.id.switch_view));
        shadowOf(room).clickMenuItem(R.id.complete);
        Server.await(room::isFinishing);
        result(listing, to, room);
        // The storeroom is budget 7, the eighth room, and has no projects, so the total stays as
        // it was.
        assertEquals("储物间 0", mgr.getBudgets().get(7).getName() + " " + mgr.getBudgets().get(7).getProjects().size());
        assertEquals(total, text(listing, R.id.money));

        // the main bedroom measured by perimeter and area
        tap(rooms(listing), row(rooms(listing), 0));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.modify));
        room = start(NewRoomActivity.class, to = next());
        // `perimeter_area` moves input to the second page, where `room_length` takes the perimeter
        // 16 and `room_width` the area 12.
        click(room.findViewById(R.id.perimeter_area));
        fill(page(room, 1), "room_length", "16", "room_width", "12");
        shadowOf(room).clickMenuItem(R.id.complete);
        confirm();
        Server.await(room::isFinishing);
        result(listing, to, room);
        // The area becomes 12 m², and the wire quantity in row 2 follows as 3 × 12 = 36.
        assertEquals("12.00m² 36.00", text(row(rooms(listing), 0), R.id.main_area) + " " + at(2, R.id.quantities));
        assertTotal();

        tap(rooms(listing), row(rooms(listing), 1));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.delete));
        // Deleting the room in row 1 brings the count from eight back to 7.
        assertEquals(7, mgr.getBudgets().size());
        assertEquals("客厅 : ", text(row(rooms(listing), 1), R.id.room_type));
        assertEquals("客厅", at(position(1, 0), R.id.listing_type));
        assertTotal();
        assertTrue(mgr.isChanged());
    }

    @Test
    public void lossIsSetOnEveryConstructionAndKept() {
        listing = estimate(main, "66.5");
        String total = text(listing, R.id.money);
        shadowOf(listing).clickMenuItem(R.id.set_loss);
        Intent to = next();
        SettingLossActivity loss = start(SettingLossActivity.class, to);
        // Completing with "." finishes the activity without asking to confirm, so the screen is
        // started again from the same intent.
        fill(loss, "loss", ".");
        shadowOf(loss).clickMenuItem(R.id.complete);
        assertTrue(loss.isFinishing());
        loss = start(SettingLossActivity.class, to);
        fill(loss, "loss", "8");
        shadowOf(loss).clickMenuItem(R.id.complete);
        confirm();
        result(listing, to, loss);
        // The 8 entered as a percentage must be kept as 0.08 on every construction of every room.
        for (BudgetRoom room : mgr.getBudgets()) {
            for (Project project : room.getProjects()) {
                for (Construction construction : project.getConstructions()) {
                    assertEquals(0.08, construction.getLoss(), 1e-9);
                }
            }
        }
        assertEquals("8.00%", at(3, R.id.loss));
        // The rate is also stored under `"loss"` in the `budget_shared_preferences` file.
        assertEquals(0.08f, listing.getSharedPreferences("budget_shared_preferences", Context.MODE_PRIVATE).getFloat("loss", 0), 1e-6);
        assertNotEquals(total, text(listing, R.id.money));
        assertTotal();
    }

    @Test
    public void profitRatesGoIntoTheTotal() {
        listing = estimate(main, "66.5");
        // Set after the estimate, so the profit screen runs under a locale whose decimal separator
        // is a comma.
        Locale.setDefault(Locale.GERMANY);
        // The materials profit money before the rates change. After 10% it must be about 1.1 times
        // as much, within 1.
        double mainMoney = mgr.mainProfitMoney;
        shadowOf(listing).clickMenuItem(R.id.set_profits);
        Intent to = next();
        SettingProfitsActivity profits = start(SettingProfitsActivity.class, to);
        fill(profits, "main_profits_number", "10", "auxiliary_profits_number", "20", "people_profits_number", "30");
        shadowOf(profits).clickMenuItem(R.id.complete);
        confirm();
        result(listing, to, profits);
        // Percentages are kept as fractions. Concatenating doubles into a string ignores the
        // default locale, so the expected text holds under `Locale.GERMANY`.
        assertEquals("0.1 0.2 0.3", mgr.getMainProfit() + " " + mgr.getAuxiProfit() + " " + mgr.getLaborProfit());
        assertEquals(mainMoney * 1.1, mgr.mainProfitMoney, 1);
        // The 30% labour rate multiplies the labour cost by 1.3 on top of `mgr.money`.
        assertEquals(NumberFormat.formatSpecialPrice(mgr.money + mgr.getLaborCost() * 1.3, null).toString(), text(listing, R.id.money));

        // the rates come back filled in; one that is no number counts as 0
        profits = start(SettingProfitsActivity.class, to);
        // Only the auxiliary rate is refilled. Main and labour must keep 0.1 and 0.3 without being
        // entered again.
        fill(profits, "auxiliary_profits_number", ".");
        shadowOf(profits).clickMenuItem(R.id.complete);
        confirm();
        result(listing, to, profits);
        assertEquals("0.1 0.0 0.3", mgr.getMainProfit() + " " + mgr.getAuxiProfit() + " " + mgr.getLaborProfit());
        assertTotal();
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    /** The total shown is the materials with their profit rates and the labour with its own. */
    private void assertTotal() {
        // `getMainList` is called before `money` is read, and its return value is unused.
        mgr.getMainList();
        // The labour rate is applied as 1 + rate; with 0.3, labour counts 1.3 times.
        assertEquals(NumberFormat.formatSpecialPrice(mgr.money + mgr.getLaborCost() * (1 + mgr.getLaborProfit()), null).toString(), text(listing, R.id.money));
    }

    /**
     * Returns the text of view `id` in the listing row at adapter `position`.
     */
    private String at(int position, int id) {
        return text(row(list(listing), position), id);
    }

    /** The adapter position (after the room list) of a room's project's head. */
    private int position(int room, int project) {
        // Position 0 holds the room list, so counting starts at 1.
        int at = 1;
        for (int r = 0; r <= room; r++) {
            List<Project> projects = mgr.getBudgets().get(r).getProjects();
            // Rooms before the target add all of their projects, each worth a head plus one row
            // per construction. The target room adds only the projects before `project`. Example:
            // if room 0 has projects of 2 and 3 constructions, `position(0, 2)` = 1 + 3 + 4 = 8,
            // and `position(1, 0)` is also 8.
            for (int p = 0; p < projects.size() && (r < room || p < project); p++) {
                at += 1 + projects.get(p).getConstructions().size();
            }
        }
        return at;
    }

    /**
     * Opens the edit screen for the construction row at `position` and checks that it was sent
     * type 2.
     */
    private Intent modify(int position) {
        tap(list(listing), row(list(listing), position).findViewById(R.id.img_modify));
        Intent to = next();
        assertEquals(2, to.getIntExtra("type", 0));
        return to;
    }

    /** Runs MaterialDetailedActivitiy from the view with these fields, or deletes with none. */
    private static void material(AddProjectInformation edit, RecyclerView list, View from, String... fields) {
        // A row inside a `RecyclerView` is tapped through it; a plain view is clicked.
        if (list != null) {
            tap(list, from);
        } else {
            click(from);
        }
        Intent to = next();
        MaterialDetailedActivitiy detail = start(MaterialDetailedActivitiy.class, to);
        fill(detail, fields);
        // With no fields, the delete button is pressed and its confirm dialog answered; otherwise
        // the filled fields are submitted. The result goes back even when the input was refused.
        click(detail.findViewById(fields.length == 0 ? R.id.delete : R.id.submit));
        if (fields.length == 0) {
            confirm();
        }
        result(edit, to, detail);
    }

    /** Adds a door or window through AddDoorActivity. */
    private static void opening(NewRoomActivity room, View add, String name, String width, String height) {
        click(add);
        Intent to = next();
        AddDoorActivity door = start(AddDoorActivity.class, to);
        fill(door, "name", name, "width", width, "height", height);
        click(door.findViewById(R.id.submit));
        result(room, to, door);
    }

    private static View page(NewRoomActivity room, int page) {
        // Page fragments are found by the `"android:switcher:<pager id>:<page>"` tag under which a
        // `FragmentPagerAdapter` adds them.
        return room.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + page).getView();
    }
}
