/*
 * Tests buying VIP and the VIP dialog, running the screens under Robolectric against the server
 * reached through Server. buyingVipFromTheUserPage walks one purchase: user page, plan choice,
 * gift-address form, an order on the server, payment method, the pay SDK's answer, and finally the
 * account turning VIP. Each test calls Server.get() before any screen or API call. login registers
 * a new user through the API and logs it in on MyApp, so the screens see a logged-in user without
 * the login screen. next and link take intents started by a given activity, consuming them so
 * later calls see the following ones.
 */
package com.melreza.budget.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import budgetserver.BudgetServer;

import com.melreza.budget.MyApp;
import com.melreza.budget.R;
import com.melreza.budget.Server;
import com.melreza.budget.dialog.VIPDialog;
import com.melreza.budget.http.Api;
import com.melreza.budget.pay.PayActivity;
import com.melreza.budget.pay.wxapi.WXPayEntryActivity;
import com.melreza.budget.pojo.CostList;
import com.melreza.budget.pojo.User;
import com.melreza.budget.pojo.VIP;
import com.melreza.budget.utils.GsonUtils;
import com.melreza.budget.utils.BudgetMgr;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VipTest {

    @Test
    public void buyingVipFromTheUserPage() throws Exception {
        BudgetServer server = Server.get();
        // Each test logs in with its own number, so each registers a separate user.
        login("13800000701");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.rg.check(R.id.tab_user);
        // Idling lets the user tab's view attach before open_vip is clicked.
        idle();
        main.findViewById(R.id.open_vip).performClick();

        OpenVIPActivity open = Robolectric.buildActivity(OpenVIPActivity.class, next(main)).setup().get();
        open.findViewById(R.id.three_months).performClick();
        idle();
        // The gift-address form is hidden for three months and shown for twelve.
        assertEquals(View.GONE, open.findViewById(R.id.layout).getVisibility());
        open.findViewById(R.id.twelve_months).performClick();
        idle();
        assertEquals(View.VISIBLE, open.findViewById(R.id.layout).getVisibility());
        // Once checkActivities is on, started intents must resolve, so a browser for http and
        // https is registered before links are clicked.
        browser();
        assertEquals("https://example.com/vip-gift", link(open, R.id.select_details));
        ((EditText) open.findViewById(R.id.user_name)).setText("张三");
        ((EditText) open.findViewById(R.id.phone)).setText("13800000702");
        ((EditText) open.findViewById(R.id.address)).setText("北京");
        // Submitting creates an order on the server and starts the pay screen with its ordersn.
        open.findViewById(R.id.submit).performClick();

        Intent toPay = next(open);
        String ordersn = toPay.getStringExtra("ordersn");
        // The order carries the price id of the twelve-month plan chosen.
        assertEquals("vip-12m", server.orders.get(ordersn).priceId);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, toPay).setup().get();
        assertEquals("http://www.app-vendor.example/xieyi.html", link(pay, R.id.url));
        assertEquals("http://www.app-vendor.example/contact.html", link(pay, R.id.admin));
        pay.findViewById(R.id.submit).performClick();
        // With no method chosen, submit only raises this toast.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        idle();
        ((RadioGroup) pay.findViewById(R.id.gp)).check(R.id.alipay);
        pay.findViewById(R.id.submit).performClick();
        // The Alipay attempt fails here. By now the server order holds the name, address and phone
        // from the form.
        Server.await(() -> "支付未完成：此环境没有支付宝".equals(ShadowToast.getTextOfLatestToast()));
        BudgetServer.Order order = server.orders.get(ordersn);
        assertEquals("张三 北京 13800000702", order.name + " " + order.address + " " + order.phone);
        ((RadioGroup) pay.findViewById(R.id.gp)).check(R.id.wxpay);
        pay.findViewById(R.id.submit).performClick();
        // The WeChat attempt fails as well; its outcome is fed in below through the entry
        // activity.
        Server.await(() -> "未安装微信，支付未完成".equals(ShadowToast.getTextOfLatestToast()));

        // WeChat's answer, as its SDK hands it to the entry activity: a cancel is told, a success
        // (with the order marked paid on the server by this test) leads on.
        WXPayEntryActivity wx = Robolectric.buildActivity(WXPayEntryActivity.class).create().get();
        // ErrCode values come from the WeChat SDK's BaseResp.
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        wx.onResp(resp);
        idle();
        assertEquals("微信支付未完成", ShadowToast.getTextOfLatestToast());
        // A cancel starts nothing and leaves the order unpaid.
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertFalse(server.orders.get(ordersn).paid);
        server.orders.get(ordersn).paid = true;
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        wx.onResp(resp);
        idle();
        // After ERR_OK the pay screen finishes and starts the success screen, taken by next(pay)
        // below.
        assertTrue(pay.isFinishing());

        OpenVIPSuccessfulActivity done = Robolectric.buildActivity(OpenVIPSuccessfulActivity.class, next(pay)).setup().get();
        done.findViewById(R.id.submit).performClick();
        // Submitting on the success screen ends with the logged-in user marked VIP, polled until
        // true.
        Server.await(() -> MyApp.getApp().getUser_2().isVip());

        // A VIP is not shown the VIP dialog.
        main.rg.check(R.id.tab_budget);
        idle();
        // Only the type of the latest dialog is checked, since a dialog from earlier may still be
        // the latest.
        assertFalse(ShadowDialog.getLatestDialog() instanceof VIPDialog);
    }

    @Test
    public void giftDetailsOpenForAPlanWithNoTag() {
        Server.get();
        // A plan whose tag is empty still gets its detail link.
        List<VIP> plans = GsonUtils.defaultGson().fromJson("[{\"type\": 2, \"tag\": \"\", \"url\": \"https://example.com/vip-gift\"}]",
                new TypeToken<List<VIP>>() {}.getType());
        // The plans are packed into the intent's extras; the last test reads them back under the
        // key "0".
        Intent intent = BaseActivity.intent(RuntimeEnvironment.getApplication(), OpenVIPActivity.class, plans);
        OpenVIPActivity open = Robolectric.buildActivity(OpenVIPActivity.class, intent).setup().get();
        assertEquals("https://example.com/vip-gift", link(open, R.id.select_details));
    }

    @Test
    public void vipDialogOnTheBudgetPageSendsALoggedOutUserToLogin() {
        Server.get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.rg.check(R.id.tab_budget);
        idle();
        // Logged out, switching to the budget tab shows the VIP dialog at once.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VIPDialog && dialog.isShowing());
        dialog.findViewById(R.id.openvip).performClick();
        assertFalse(dialog.isShowing());
        // The dialog's button closes it and sends the logged-out user to login.
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void vipDialogOnTheMaterialListShowsThePlansToALoggedInUser() throws Exception {
        Server.get();
        login("13800000703");
        // StoreActivity reads the manager's cost list, so an empty one is put in first.
        BudgetMgr.getInstance().setData(new CostList());
        Intent intent = BaseActivity.intent(RuntimeEnvironment.getApplication(), StoreActivity.class, "北京", "两室一厅", 80.0, false);
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class, intent).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VIPDialog && dialog.isShowing());
        dialog.findViewById(R.id.openvip).performClick();
        Intent plans = next(store);
        assertEquals(OpenVIPActivity.class.getName(), plans.getComponent().getClassName());
        // The plans passed to OpenVIPActivity include the twelve-month plan.
        assertTrue(plans.getStringExtra("0").contains("vip-12m"));
    }

    private static void login(String phone) throws Exception {
        Api.service().code(phone, 1).execute();
        User user = Api.service().register(phone, Server.get().lastCode(phone), "123456").execute().body();
        // The returned user gets the password set on it before MyApp logs it in.
        user.setPassword("123456");
        MyApp.getApp().login(user);
    }

    /** A browser other than the stock one, and starts checked against what is installed. */
    private static void browser() throws Exception {
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, filter);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    /** The address that the link with this id opens. */
    private static String link(Activity activity, int id) {
        // Idling runs what the click posted before the started intent is read; reading it consumes
        // it.
        activity.findViewById(id).performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    private static Intent next(Activity activity) {
        // Waits until the activity has started something, then takes it off the queue.
        Server.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void idle() {
        // Runs every task queued on the main looper, without letting time pass.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
