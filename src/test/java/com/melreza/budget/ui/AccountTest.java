/*
 * Robolectric tests that drive the account screens by clicking and typing in real views while
 * calls go to the shared server replacement from Server.get. Each test starts on MainActivity's
 * user tab; screens started from there are caught with next, built with their intent, and their
 * results handed back with returnTo so the user page updates. Waits on toasts or isFinishing cover
 * server answers, and random phone numbers keep accounts apart on a server that lives for the
 * whole JVM.
 */
package com.melreza.budget.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.melreza.budget.MyApp;
import com.melreza.budget.R;
import com.melreza.budget.Server;
import com.melreza.budget.fragment.UserFragment;
import com.melreza.budget.pay.PayActivity;

import budgetserver.BudgetServer;

import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The account jobs from the user page of MainActivity, against the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private BudgetServer server;
    private MainActivity main;

    @Before
    public void setUp() {
        // Must run before any screen is built, so the API host points at the replacement and
        // clicks are not debounced.
        server = Server.get();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Checking the user tab runs MainActivity.show(2); the idle runs the committed transaction
        // so UserFragment's view exists for userView.
        main.rg.check(R.id.tab_user);
        idle();
    }

    @Test
    public void registerFromLoginScreen() {
        LoginActivity login = openLogin();
        click(login, R.id.register_now);
        // The register screen finishes on success; logging in with the new account then closes the
        // login screen.
        String phone = register(next(RegisterActivity.class), "secret1");
        submitLogin(login, phone, "secret1");
        Server.await(login::isFinishing);
    }

    @Test
    public void registerShowsPromptsThenServerMessage() {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Each empty field is reported by a toast before any server call, in the order phone,
        // code, password.
        click(reg, R.id.register);
        assertEquals("请输入手机号或昵称", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.phone, newPhone());
        click(reg, R.id.register);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.code, "123456");
        click(reg, R.id.register);
        assertEquals("请设置密码", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.pwd, "secret1");
        click(reg, R.id.register);
        // The code 123456 was never requested, so the test expects the server's refusal toast and
        // the screen to stay open.
        awaitToast("验证码错误");
        assertFalse(reg.isFinishing());
    }

    @Test
    public void loginShowsNameAndLogoutShowsLoggedOutPanel() {
        String phone = account("secret1");
        login(phone, "secret1");
        assertEquals(View.VISIBLE, userView(R.id.user).getVisibility());
        // With no nickname set, the name shown is the phone number.
        assertEquals(phone, ((TextView) userView(R.id.user_name)).getText().toString());
        assertTrue(MyApp.getApp().getUser_2().getUserId() > 0);

        UserSettingActivity setting = openSetting();
        // The submit button on the settings screen logs out; the result must reach MainActivity
        // for the page to switch panels.
        click(setting, R.id.submit);
        returnTo(setting);
        assertEquals(View.VISIBLE, userView(R.id.login).getVisibility());
        assertEquals(View.GONE, userView(R.id.user).getVisibility());
    }

    @Test
    public void forgottenPasswordReplacesTheOldOne() {
        String phone = account("oldpass1");
        LoginActivity login = openLogin();
        click(login, R.id.forget_pwd);
        ForgotPasswordCodeActivity code = next(ForgotPasswordCodeActivity.class);
        type(code, R.id.phone, phone);
        click(code, R.id.send_code);
        awaitToast("发送成功");
        // The code is read back from the server replacement for this phone.
        type(code, R.id.code, server.lastCode(phone));
        click(code, R.id.submit);
        ForgotPasswordActivity forgot = next(ForgotPasswordActivity.class);
        type(forgot, R.id.pwd, "newpass1");
        type(forgot, R.id.okpwd, "newpass1");
        click(forgot, R.id.submit);
        awaitToast("密码修改成功");

        // The login screen opened before the reset is still live and is reused for both attempts;
        // the old password must now fail.
        submitLogin(login, phone, "oldpass1");
        awaitToast("手机号或密码错误");
        submitLogin(login, phone, "newpass1");
        Server.await(login::isFinishing);
    }

    @Test
    public void changePasswordRefusesWrongOldPassword() {
        String phone = account("oldpass1");
        login(phone, "oldpass1");
        click(openSetting(), R.id.modify_pwd);
        ForgotPasswordActivity modify = next(ForgotPasswordActivity.class);
        type(modify, R.id.old_pwd, "wrongpw1");
        type(modify, R.id.pwd, "newpass1");
        type(modify, R.id.okpwd, "newpass1");
        click(modify, R.id.submit);
        awaitToast("原密码错误");
        assertFalse(modify.isFinishing());
        type(modify, R.id.old_pwd, "oldpass1");
        click(modify, R.id.submit);
        awaitToast("密码修改成功");

        // A login screen is built directly here to check the new password.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submitLogin(again, phone, "newpass1");
        Server.await(again::isFinishing);
    }

    @Test
    public void nicknameShowsInUserPanel() {
        login(account("secret1"), "secret1");
        UserSettingActivity setting = openSetting();
        type(setting, R.id.user_name, "老王");
        // The nickname is saved from the options menu item, not a button.
        shadowOf(setting).clickMenuItem(R.id.complete);
        Server.await(setting::isFinishing);
        // Passing the finished screen's result lets the user page reload the name.
        returnTo(setting);
        assertEquals("老王", ((TextView) userView(R.id.user_name)).getText().toString());
    }

    @Test
    public void feedbackIsSentAndShortFeedbackStays() {
        login(account("secret1"), "secret1");
        click(userView(R.id.advice_message));
        AdviceMessageActivity advice = next(AdviceMessageActivity.class);
        type(advice, R.id.advice, "太贵了");
        click(advice, R.id.submit);
        // A 3-character text is refused locally with the minimum-length toast, and the screen
        // stays.
        assertEquals("不少于15个字符", ShadowToast.getTextOfLatestToast());
        assertFalse(advice.isFinishing());
        type(advice, R.id.advice, "清单很清楚，希望能加上更多城市的材料价格");
        click(advice, R.id.submit);
        // The thanks toast is checked only after the screen finishes.
        Server.await(advice::isFinishing);
        assertEquals("感谢您的反馈!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void regionIsTheCityOfTheServersSetting() {
        // The property is set before the activity is built and cleared in finally, so other tests
        // in the same JVM see no city.
        System.setProperty("budgetserver.city", "成都市");
        try {
            MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Fragment 0 is the cost page, the first one show adds, since MainActivity starts on
            // the cost tab.
            final TextView region = (TextView) m.getSupportFragmentManager().getFragments().get(0)
                    .getView().findViewById(R.id.region);
            Server.await(() -> "成都市".equals(region.getText().toString()));
        } finally {
            System.clearProperty("budgetserver.city");
        }
    }

    @Test
    public void vipPlansLeadToPayWithTheOrderNumber() {
        login(account("secret1"), "secret1");
        // The settings screen and the user page both open the plan screen; both must list the same
        // two plans.
        click(openSetting(), R.id.upgrade_vip);
        assertPlans(next(OpenVIPActivity.class));

        click(userView(R.id.open_vip));
        OpenVIPActivity vip = next(OpenVIPActivity.class);
        assertPlans(vip);
        click(vip, R.id.three_months);
        click(vip, R.id.submit);
        PayActivity pay = next(PayActivity.class);
        // The order number passed to PayActivity must match an order the server recorded for the
        // three-month price.
        assertEquals("vip-3m", server.orders.get(pay.getIntent().getStringExtra("ordersn")).priceId);
        assertEquals("您购买的是三个月的VIP套餐", ((TextView) pay.findViewById(R.id.type)).getText().toString());
    }

    private static void assertPlans(OpenVIPActivity vip) {
        assertEquals("3个月VIP会员，解锁全部工料单", ((TextView) vip.findViewById(R.id.three_time)).getText().toString());
        assertEquals("12个月VIP会员，解锁全部工料单", ((TextView) vip.findViewById(R.id.twelve_time)).getText().toString());
    }

    /** A new account made on the register screen; answers its phone. */
    private String account(String pwd) {
        return register(Robolectric.buildActivity(RegisterActivity.class).setup().get(), pwd);
    }

    /**
     * Requests a code first, then types the one the server recorded, so registration succeeds;
     * returns the random phone used.
     */
    private String register(RegisterActivity reg, String pwd) {
        String phone = newPhone();
        type(reg, R.id.phone, phone);
        click(reg, R.id.send_code);
        awaitToast("发送成功");
        type(reg, R.id.code, server.lastCode(phone));
        type(reg, R.id.pwd, pwd);
        click(reg, R.id.register);
        awaitToast("注册成功");
        assertTrue(reg.isFinishing());
        return phone;
    }

    private void login(String phone, String pwd) {
        LoginActivity login = openLogin();
        submitLogin(login, phone, pwd);
        // Waits until login finishes, then returns the result so the user page shows the logged-in
        // panel.
        Server.await(login::isFinishing);
        returnTo(login);
    }

    private LoginActivity openLogin() {
        // The same button opens the login screen when logged out and the settings screen when
        // logged in; next asserts which one came.
        click(userView(R.id.user_setting));
        return next(LoginActivity.class);
    }

    private UserSettingActivity openSetting() {
        click(userView(R.id.user_setting));
        return next(UserSettingActivity.class);
    }

    private static void submitLogin(LoginActivity login, String phone, String pwd) {
        type(login, R.id.phone, phone);
        type(login, R.id.pwd, pwd);
        click(login, R.id.login);
    }

    private View userView(int id) {
        // Searches by type because the user page is not first in the list; throws if the user tab
        // was never shown.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFragment) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no user page");
    }

    /** Hands a finished screen's result back to MainActivity (and so to UserFragment). */
    private void returnTo(Activity done) {
        shadowOf(main).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        idle();
    }

    /** Waits for the next screen started (by any screen) and creates it. */
    private <A extends Activity> A next(Class<A> cls) {
        // The start may follow a server answer, so the queue is polled until it is non-empty.
        Server.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Fails at once if a different screen opened.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static String newPhone() {
        // 137 plus 8 zero-padded digits: nextInt 42 gives 13700000042, always 11 digits.
        return String.format("137%08d", new Random().nextInt(100000000));
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    private static void click(View v) {
        // Idling runs what the click posted to the main looper before the next check.
        v.performClick();
        idle();
    }

    private static void awaitToast(String text) {
        // Compares only the latest toast, so a matching toast left from an earlier step would end
        // the wait at once.
        Server.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
