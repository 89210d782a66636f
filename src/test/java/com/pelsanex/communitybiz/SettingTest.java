/*
 * Robolectric tests for the settings screen and the screens it opens, each starting from a fresh
 * login and checking the fake server's store, Hawk keys and static app state. The voice switch is
 * driven by hand through the shadow TextToSpeech: the init callback is fired, then the voice-data
 * check result is fed back, and the result depends on whether Chinese was declared available.
 * Other tests cover volume and auto-print storage, logout clearing the token, the upgrade offer
 * and its download, notice switches, shop status and hours, and account name, phone and password.
 * The open helper asserts the class each tap starts before launching it, so a wrong target fails
 * immediately.
 */
package com.pelsanex.communitybiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import backend.Store;

import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.pelsanex.communitybiz.activity.ForgetPasswordActivity;
import com.pelsanex.communitybiz.activity.LoginActivity;
import com.pelsanex.communitybiz.activity.MainActivity;
import com.pelsanex.communitybiz.activity.NoticeSettingActivity;
import com.pelsanex.communitybiz.activity.RepairMobileActivity;
import com.pelsanex.communitybiz.activity.SettingActivity;
import com.pelsanex.communitybiz.activity.ShopStatusActivity;
import com.pelsanex.communitybiz.activity.SplashActivity;
import com.pelsanex.communitybiz.activity.UserSettingActivity;
import com.pelsanex.communitybiz.dialog.RejectReceivingDialog;
import com.pelsanex.communitybiz.dialog.SetUserDialog;
import com.pelsanex.communitybiz.model.Api;
import com.pelsanex.communitybiz.model.Global;
import com.pelsanex.communitybiz.utils.DownloadTTSDialog;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

/** The settings screen and what it leads to (voice, upgrade, notices, opening hours, the account). */
public class SettingTest extends AppTestSupport {

    private static String text(Activity a, int id) {
        // Throws if the view is missing or not a TextView, rather than returning an empty string.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean checked(Activity a, int id) {
        // Works for any checkable toggle, such as the toggle buttons and radio buttons here.
        return ((CompoundButton) a.findViewById(id)).isChecked();
    }

    private static <T extends Activity> T open(Activity from, int row, Class<T> type) {
        click(from, row);
        Intent next = nextStarted(from);
        // Compares the started component's class with the expected one, so a tap that leads
        // elsewhere fails before the launch.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return launch(type, next);
    }

    /** Logs in and opens the settings from the home screen's settings icon. */
    private SettingActivity settings() {
        return open(login(), R.id.iv_right, SettingActivity.class);
    }

    private JsonObject shop() {
        // Shop "1" is the logged-in shop's record, read fresh from the store on each call.
        return server.store().find("shops", "shop_id", "1");
    }

    /** Switches the voice broadcast on: the TTS engine's check answers "data present". */
    private static void switchSpeechOn(SettingActivity s) {
        // The first tap creates the TTS instance; its init callback must be fired by hand before
        // the screen asks for the voice-data check.
        click(s, R.id.tb_speech);
        // 语音引擎 (设备的服务) 初始化完成
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // The check is started for a result, so it is read from the shadow's for-result queue, not
        // the plain started-activity queue.
        Intent check = shadowOf(s).getNextStartedActivityForResult().intent;
        assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.getAction());
        // Answering with CHECK_VOICE_DATA_PASS and an empty Intent completes the switch; whether
        // it stays on then depends on language availability.
        shadowOf(s).receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, new Intent());
    }

    @Test
    public void voiceVolumeAndAutoPrintAreKept() {
        SettingActivity s = settings();
        assertEquals("1.2.0", text(s, R.id.tv_version));
        // Chinese is declared available before switching on; without this the next test's
        // download-dialog path is taken instead.
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA);
        switchSpeechOn(s);
        assertTrue(Global.speech);
        assertEquals(Boolean.TRUE, Hawk.get("speech"));

        SeekBar volume = (SeekBar) s.findViewById(R.id.setting_seekbar);
        volume.setProgress(10); // of 15 (the music stream's max here)
        // The label shows progress over max as a rounded percent: 10 of 15 is 66.7, shown as
        // "67%".
        assertEquals("67%", text(s, R.id.volume_num));
        volume.setProgress(volume.getMax());
        assertEquals("100%", text(s, R.id.volume_num));
        // Hawk "volume" keeps the raw progress value, not the percent.
        assertEquals(volume.getMax(), (int) Hawk.get("volume"));
        click(s, R.id.tb_auto_print);
        assertEquals(Boolean.TRUE, Hawk.get("auto_print"));

        // A second tap switches off with no engine round trip, and clears both Global.speech and
        // Hawk "speech".
        click(s, R.id.tb_speech);
        assertFalse(Global.speech);
        assertEquals(Boolean.FALSE, Hawk.get("speech"));
    }

    @Test
    public void voiceWithoutChineseOffersTheSpeechEngine() {
        SettingActivity s = settings();
        // No language is declared available here, so after the pass result the screen offers
        // DownloadTTSDialog and leaves the toggle and Global.speech off.
        switchSpeechOn(s);
        assertTrue(ShadowDialog.getLatestDialog() instanceof DownloadTTSDialog);
        assertFalse(checked(s, R.id.tb_speech));
        assertFalse(Global.speech);
    }

    @Test
    public void logOutShowsLoginAndForgetsTheToken() {
        MainActivity main = login();
        SettingActivity s = open(main, R.id.iv_right, SettingActivity.class);
        // Logging out starts the login screen and finishes both the home screen and the settings
        // screen.
        click(s, R.id.exit_login);
        assertEquals(LoginActivity.class.getName(), nextStarted(s).getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertTrue(s.isFinishing());
        // The in-memory Api.TOKEN is reset to empty and the stored Hawk token is removed, so
        // neither can restore the session.
        assertEquals("", Api.TOKEN);
        assertNull(Hawk.get("token"));

        // A fresh splash launch then routes to login, which would not happen if a token were still
        // stored.
        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    /** Asks for a new version; returns the offer shown, if any. */
    private static RejectReceivingDialog checkUpgrade(SettingActivity s) {
        click(s, R.id.ll_update);
        // The check answers asynchronously, either with the offer dialog or with the
        // already-latest toast, so the wait accepts either one.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RejectReceivingDialog
                || s.getString(R.string.当前已是最新本版).equals(lastToast()));
        Dialog latest = ShadowDialog.getLatestDialog();
        // Null means no offer was shown; callers assert on this.
        return latest instanceof RejectReceivingDialog ? (RejectReceivingDialog) latest : null;
    }

    @Test
    public void newerVersionIsOfferedAndDownloaded() {
        SettingActivity s = settings();
        RejectReceivingDialog offer = checkUpgrade(s);
        assertEquals(s.getString(R.string.是否要更新), ((TextView) offer.findViewById(R.id.update_title)).getText().toString());

        // The download button replaces the offer with a ProgressDialog, and the test waits until
        // that dialog is dismissed.
        offer.findViewById(R.id.update_download).performClick();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        // 整个安装包下载到了; 它不是和本 app 同签名的安装包, 所以 app 删掉它并报下载失败
        assertEquals(100, progress.getProgress());
        assertEquals("下载失败", lastToast());
    }

    @Test
    public void noNewerVersion() {
        // Setting the server's latest business version equal to the version the screen shows,
        // "1.2.0", means there is nothing newer to offer.
        server.store().list("upgrades").get(0).addProperty("biz_version", "1.2.0");
        SettingActivity s = settings();
        assertNull(checkUpgrade(s));
        assertEquals(s.getString(R.string.当前已是最新本版), lastToast());
    }

    @Test
    public void noticeSettingsAreSaved() {
        NoticeSettingActivity n = open(settings(), R.id.ll_notice, NoticeSettingActivity.class);
        // Seed state: order messages on and complaint messages off; tapping both flips them, and
        // saving stores "0" and "1".
        assertTrue(checked(n, R.id.tb_order_message));
        assertFalse(checked(n, R.id.tb_complain_message));

        click(n, R.id.tb_order_message);
        click(n, R.id.tb_complain_message);
        click(n, R.id.bt_keep);
        waitFor(n::isFinishing);
        assertEquals(n.getString(R.string.修改成功), lastToast());
        JsonObject noti = server.store().find("notis", "shop_id", "1");
        assertEquals("0", Store.str(noti, "order_msg"));
        assertEquals("1", Store.str(noti, "complaint_msg"));
        // The comment switch is never touched, so its seeded "1" must survive the save.
        assertEquals("1", Store.str(noti, "comment_msg"));
    }

    @Test
    public void openingStatusAndHours() {
        SettingActivity s = settings();
        ShopStatusActivity st = open(s, R.id.ll_shop_status, ShopStatusActivity.class);
        // Seed state: open status and a start time of "08:00".
        assertTrue(checked(st, R.id.rb_open));
        assertEquals("08:00", text(st, R.id.tv_start_time));

        ((RadioButton) st.findViewById(R.id.rb_busy)).setChecked(true);
        // The start row opens an AlertDialog whose TimePicker is found by its "time" tag.
        click(st, R.id.ll_start);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        TimePicker time = (TimePicker) picker.getWindow().getDecorView().findViewWithTag("time");
        time.setHour(9);
        time.setMinute(30);
        // Confirming with 9 and 30 writes the zero-padded "09:30" back to the label.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("09:30", text(st, R.id.tv_start_time));
        // Saving stores the busy choice as yy_status "2" and the new start time in the shop's
        // waimai object.
        click(st, R.id.bt_repair);
        waitFor(st::isFinishing);
        assertEquals(st.getString(R.string.修改成功), lastToast());
        JsonObject waimai = shop().getAsJsonObject("waimai");
        assertEquals("2", Store.str(waimai, "yy_status"));
        assertEquals("09:30", Store.str(waimai, "yy_stime"));

        // 设置页已刷新: 再进营业状态看到的是新的
        ShopStatusActivity again = open(s, R.id.ll_shop_status, ShopStatusActivity.class);
        // Reopening from the same settings screen shows the saved values, so that screen must have
        // refreshed its data after the save.
        assertTrue(checked(again, R.id.rb_busy));
        assertEquals("09:30", text(again, R.id.tv_start_time));
    }

    private UserSettingActivity account() {
        UserSettingActivity u = open(settings(), R.id.ll_user_setting, UserSettingActivity.class);
        // Checks the seeded contact name and PHONE before any change, so later assertions start
        // from known values.
        assertEquals("王建国", text(u, R.id.tv_user_name));
        assertEquals(PHONE, text(u, R.id.tv_user_phone));
        return u;
    }

    /** Types the name into SetUserDialog and confirms. */
    private static void setName(UserSettingActivity u, String name) {
        click(u, R.id.ll_repair_name);
        SetUserDialog d = (SetUserDialog) ShadowDialog.getLatestDialog();
        // The dialog's fields are set directly, and settle lets the confirm request and its toast
        // complete.
        d.etUserName.setText(name);
        d.tvConfirm.performClick();
        settle();
    }

    @Test
    public void changeTheContactName() {
        UserSettingActivity u = account();
        setName(u, "王建军");
        waitFor(u::isFinishing);
        assertEquals(u.getString(R.string.修改成功), lastToast());
        assertEquals("王建军", Store.str(shop(), "contact"));
    }

    @Test
    public void emptyContactNameIsRefused() {
        UserSettingActivity u = account();
        // An empty name is refused locally: a toast, the screen stays open, and the stored contact
        // is unchanged.
        setName(u, "");
        assertEquals("用户名不能为空!", lastToast());
        assertFalse(u.isFinishing());
        assertEquals("王建国", Store.str(shop(), "contact"));
    }

    /** Opens RepairMobileActivity from the account and asks for a code to the new phone; returns the code. */
    private String repairMobile(UserSettingActivity u, RepairMobileActivity[] screen, Intent[] started) {
        click(u, R.id.ll_repair_phone);
        started[0] = nextStarted(u);
        RepairMobileActivity r = launch(RepairMobileActivity.class, started[0]);
        screen[0] = r;
        assertEquals(PHONE, text(r, R.id.tv_old_mobile));
        type(r, R.id.et_user_phone, "13700137000");
        click(r, R.id.bt_obtain_code);
        // The fake store records the SMS code per number; the wait ends once a code for the new
        // number exists.
        waitFor(() -> server.store().sms("13700137000") != null);
        return server.store().sms("13700137000");
    }

    @Test
    public void changeThePhone() {
        UserSettingActivity u = account();
        RepairMobileActivity[] screen = new RepairMobileActivity[1];
        Intent[] started = new Intent[1];
        String code = repairMobile(u, screen, started);
        RepairMobileActivity r = screen[0];
        type(r, R.id.et_code, code);
        click(r, R.id.bt_confirm);
        waitFor(r::isFinishing);
        assertEquals(r.getString(R.string.修改成功), lastToast());
        assertEquals("13700137000", Store.str(shop(), "mobile"));

        // The phone screen's result code and Intent are fed back to the account screen by hand,
        // after which its phone label shows the new number.
        shadowOf(u).receiveResult(started[0], shadowOf(r).getResultCode(), shadowOf(r).getResultIntent());
        assertEquals("13700137000", text(u, R.id.tv_user_phone));
    }

    @Test
    public void changeThePhoneRefusesAWrongCode() {
        UserSettingActivity u = account();
        RepairMobileActivity[] screen = new RepairMobileActivity[1];
        String code = repairMobile(u, screen, new Intent[1]);
        RepairMobileActivity r = screen[0];
        // Picks a code that surely differs from the one sent: "111111" if the real code is
        // "000000", otherwise "000000".
        type(r, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(r, R.id.bt_confirm);
        waitFor(() -> "验证码不正确".equals(lastToast()));
        assertEquals("验证码不正确", lastToast());
        assertFalse(r.isFinishing());
        assertEquals(PHONE, Store.str(shop(), "mobile"));
    }

    @Test
    public void changeThePasswordLeadsToForgetPassword() {
        UserSettingActivity u = account();
        click(u, R.id.ll_repair_password);
        Intent next = nextStarted(u);
        assertEquals(ForgetPasswordActivity.class.getName(), next.getComponent().getClassName());
        // The password row opens ForgetPasswordActivity with the current phone number in the
        // "mobile" extra.
        assertEquals(PHONE, next.getStringExtra("mobile"));
    }
}
