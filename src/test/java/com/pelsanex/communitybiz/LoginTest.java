/*
 * Checks logging in, comparing the home figures with totals recomputed from the server's store,
 * and checks refused logins in order: empty phone, invalid phone, wrong password.
 */
package com.pelsanex.communitybiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import backend.Store;

import com.google.gson.JsonObject;
import com.pelsanex.communitybiz.activity.LoginActivity;
import com.pelsanex.communitybiz.activity.MainActivity;

import org.junit.Test;

/** Logging in from the login screen, and the home screen's figures from the backend stand-in. */
public class LoginTest extends AppTestSupport {

    @Test
    public void loginOpensMainWithTheShopsFigures() {
        MainActivity main = login();
        waitFor(() -> ((TextView) main.findViewById(R.id.tv_account)).length() > 0);

        JsonObject shop = server.store().find("shops", "mobile", PHONE);
        // Recomputes today's figures from the store: the shop's orders that are dated today and
        // not cancelled (status -1) add to the count and the amount.
        int count = 0;
        double amount = 0;
        for (JsonObject o : server.store().findAll("orders", "shop_id", Store.str(shop, "shop_id"))) {
            if (!"-1".equals(Store.str(o, "order_status")) && Store.isToday(Store.str(o, "dateline"))) {
                count++;
                amount += Store.dbl(o, "amount");
            }
        }
        assertEquals(Store.str(shop, "money"), text(main, R.id.tv_account));
        assertEquals(String.valueOf(count), text(main, R.id.tv_orders));
        // Store.money gives the same two-decimal form the screen shows.
        assertEquals(Store.money(amount), text(main, R.id.tv_today_money));
    }

    @Test
    public void refusedLoginsStayOnTheLoginScreen() {
        LoginActivity login = launch(LoginActivity.class, new Intent());

        click(login, R.id.bt_login);
        assertEquals(login.getString(R.string.手机号为空), lastToast());

        type(login, R.id.et_login_user_name, "12345");
        click(login, R.id.bt_login);
        assertEquals("无效手机号", lastToast());

        type(login, R.id.et_login_user_name, PHONE);
        type(login, R.id.et_login_user_pwd, "wrong-password");
        click(login, R.id.bt_login);
        // The wrong password is answered by the server, so the test waits for that toast.
        waitFor(() -> "密码错误".equals(lastToast()));
        assertEquals("密码错误", lastToast());
        // A refused login starts no screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
