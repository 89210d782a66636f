/*
 * Drives the account screens reachable from the login screen against the in-process backend set up
 * by AppTestSupport: shop registration with its category picker, SMS code and map address, and the
 * forgotten-password form. Each test opens its screen from LoginActivity through fromLogin. It
 * gets a real code with requestCode, which reads the code back from the backend's store, then
 * checks both the toast shown and the records the store now holds. A screen must be launched
 * before text, type or click can reach its views, and fillShop expects the register screen already
 * open.
 */
package com.pelsanex.communitybiz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import backend.Store;

import com.google.gson.JsonObject;
import com.pelsanex.communitybiz.activity.ForgetPasswordActivity;
import com.pelsanex.communitybiz.activity.LoginActivity;
import com.pelsanex.communitybiz.activity.MainActivity;
import com.pelsanex.communitybiz.activity.MapActivity;
import com.pelsanex.communitybiz.activity.RegisterActivity;
import com.pelsanex.communitybiz.activity.ShopingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

/** Registering a shop and resetting a forgotten password, from the login screen. */
public class AccountTest extends AppTestSupport {
    /**
     * The phone the registration tests register with, distinct from PHONE, the account the
     * password tests and login() use; the new shop is looked up in the store by this number as its
     * mobile.
     */
    private static final String NEW_PHONE = "13900139000";

    /**
     * The cast means the id must name a TextView or a subclass such as EditText, or the test ends
     * with a ClassCastException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the screen the login screen's link leads to. */
    private static <T extends Activity> T fromLogin(int link, Class<T> type) {
        // Each call launches a fresh login screen and checks the started Intent's component before
        // launching it, so a link leading to the wrong screen fails here rather than later on a
        // missing view.
        LoginActivity login = launch(LoginActivity.class, new Intent());
        click(login, link);
        Intent next = nextStarted(login);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return launch(type, next);
    }

    /** Asks for an SMS code with the screen's button; returns the code the stand-in sent to the phone. */
    private String requestCode(Activity a, String phone) {
        // The code request is answered asynchronously on the main looper, so the store is polled
        // until an SMS for this phone is recorded; if none arrives within 10 s the method returns
        // null.
        type(a, R.id.et_user_phone, phone);
        click(a, R.id.bt_obtain_code);
        waitFor(() -> server.store().sms(phone) != null);
        return server.store().sms(phone);
    }

    /** Fills the register form all but the code: category 超市便利-便利店 and an address from MapActivity. */
    private void fillShop(RegisterActivity reg) {
        // Everything typed here is checked later: the password abc888 is used to log in, and the
        // shop name and joined address are read back from the store.
        type(reg, R.id.et_user_name, "李小梅");
        type(reg, R.id.et_password, "abc888");
        type(reg, R.id.et_shop_name, "小梅水果店");
        type(reg, R.id.et_shop_phone, "0551-65998877");
        type(reg, R.id.et_intro, "新鲜水果, 社区送货");

        // choose(1, 0) takes the second first-level category and its first child; this selection
        // replaces any category picked earlier on the same form.
        click(reg, R.id.iv_type);
        choose(1, 0);
        assertEquals("超市便利-便利店", text(reg, R.id.et_shop_type));

        // The address comes back as an activity result: the map screen's result code and Intent
        // are handed to the register screen by hand with receiveResult.
        click(reg, R.id.iv_select_address);
        Intent toMap = nextStarted(reg);
        MapActivity map = launch(MapActivity.class, toMap);
        type(map, R.id.et_address_title, "长江西路200号");
        type(map, R.id.et_address_detail, "合肥市蜀山区");
        type(map, R.id.et_lat, "31.86");
        type(map, R.id.et_lng, "117.23");
        click(map, R.id.bt_confirm);
        ShadowActivity shadowMap = shadowOf(map);
        shadowOf(reg).receiveResult(toMap, shadowMap.getResultCode(), shadowMap.getResultIntent());
        // The shown address joins detail then title: 合肥市蜀山区 followed by 长江西路200号.
        assertEquals("合肥市蜀山区长江西路200号", text(reg, R.id.et_shop_address));
    }

    @Test
    public void registerAShopThenLogIn() {
        // 美食 comes without subcategories: its second column is empty, not the next category's
        server.store().find("cates", "cate_id", "1").remove("childrens");
        RegisterActivity reg = fromLogin(R.id.tv_shop, RegisterActivity.class);
        click(reg, R.id.iv_type);
        // The picker dialog's second column is found by its tag options2; with category 1's
        // children removed it must hold exactly one empty entry.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertArrayEquals(new String[]{""}, ((NumberPicker) picker.findViewWithTag("options2")).getDisplayedValues());
        choose(0, 0);
        assertEquals("美食", text(reg, R.id.et_shop_type));

        // Once the code is requested, the obtain button counts down with a text ending in 秒 and
        // stays disabled until the countdown ends.
        String code = requestCode(reg, NEW_PHONE);
        Button obtain = (Button) reg.findViewById(R.id.bt_obtain_code);
        assertTrue(obtain.getText().toString().endsWith("秒"));   // TimeCount 倒计时
        assertFalse(obtain.isEnabled());

        fillShop(reg);
        type(reg, R.id.et_code, code);
        click(reg, R.id.bt_commit);
        Intent next = nextStarted(reg);
        assertEquals(ShopingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(reg.getString(R.string.注册成功), lastToast());
        JsonObject shop = server.store().find("shops", "mobile", NEW_PHONE);
        assertEquals("小梅水果店", Store.str(shop, "title"));
        // cate_id 3 is what the store records for the 超市便利-便利店 choice in fillShop, which replaced
        // the 美食 choice made above.
        assertEquals("3", Store.str(shop, "cate_id"));
        assertEquals("合肥市蜀山区长江西路200号", Store.str(shop, "addr"));

        // The login screen after registration shows the new phone prefilled; the password from
        // fillShop must lead to MainActivity.
        ShopingActivity shoping = launch(ShopingActivity.class, next);
        assertEquals(NEW_PHONE, text(shoping, R.id.tv_login_phone));
        type(shoping, R.id.et_login_user_pwd, "abc888");
        click(shoping, R.id.bt_login);
        Intent main = nextStarted(shoping);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("登录成功", lastToast());
    }

    @Test
    public void registerRefusesAnIncompleteFormAndAWrongCode() {
        RegisterActivity reg = fromLogin(R.id.tv_shop, RegisterActivity.class);
        // The shop count is taken before any submission, so the end can show the wrong code added
        // no record.
        int shops = server.store().list("shops").size();
        type(reg, R.id.et_user_phone, NEW_PHONE);
        // Only the phone is filled, so the form is refused on the screen with a toast before
        // anything is sent.
        click(reg, R.id.bt_commit);
        assertEquals(reg.getString(R.string.请将信息补充完整), lastToast());

        String code = requestCode(reg, NEW_PHONE);
        fillShop(reg);
        // A six-digit code sure to differ from the one sent: 000000, or 111111 if 000000 was the
        // code.
        type(reg, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(reg, R.id.bt_commit);
        waitFor(() -> "验证码不正确".equals(lastToast()));
        assertEquals("验证码不正确", lastToast());
        assertNull(shadowOf(reg).getNextStartedActivity());
        assertEquals(shops, server.store().list("shops").size());
    }

    /** Logs in from the login screen with the given password; returns the toast it ends with. */
    private static String tryLogin(String password) {
        // Launches a fresh login screen on each call, so two calls in a row share no screen; it
        // waits for a started activity or the wrong-password toast and returns the latest toast,
        // which after a 10 s timeout may be one from an earlier step.
        LoginActivity login = launch(LoginActivity.class, new Intent());
        type(login, R.id.et_login_user_name, PHONE);
        type(login, R.id.et_login_user_pwd, password);
        click(login, R.id.bt_login);
        waitFor(() -> shadowOf(login).getNextStartedActivity() != null || "密码错误".equals(lastToast()));
        return lastToast();
    }

    @Test
    public void resetAForgottenPassword() {
        ForgetPasswordActivity forget = fromLogin(R.id.tv_forget_password, ForgetPasswordActivity.class);
        String code = requestCode(forget, PHONE);
        type(forget, R.id.et_verify_code, code);
        type(forget, R.id.et_login_user_pwd, "newpass9");
        click(forget, R.id.bt_confirm);
        // Success finishes the screen; waiting on isFinishing ensures the backend's answer has
        // been handled before the toast and store are read.
        waitFor(forget::isFinishing);
        assertEquals("找回密码成功", lastToast());
        assertEquals("newpass9", Store.str(server.store().find("shops", "mobile", PHONE), "passwd"));

        // The old password must now be refused and the new one accepted.
        assertEquals("密码错误", tryLogin(PASSWORD));
        assertEquals("登录成功", tryLogin("newpass9"));
    }

    @Test
    public void forgotPasswordRefusesAWrongCode() {
        ForgetPasswordActivity forget = fromLogin(R.id.tv_forget_password, ForgetPasswordActivity.class);
        // With every field empty the form is refused locally.
        click(forget, R.id.bt_confirm);
        assertEquals(forget.getString(R.string.请将信息补充完整), lastToast());

        String code = requestCode(forget, PHONE);
        type(forget, R.id.et_verify_code, code.equals("000000") ? "111111" : "000000");
        type(forget, R.id.et_login_user_pwd, "newpass9");
        click(forget, R.id.bt_confirm);
        waitFor(() -> "验证码不正确".equals(lastToast()));
        assertEquals("验证码不正确", lastToast());
        // A wrong code leaves the screen open and the stored password unchanged.
        assertFalse(forget.isFinishing());
        assertEquals(PASSWORD, Store.str(server.store().find("shops", "mobile", PHONE), "passwd"));
    }
}
