package com.pelsanex.communitybiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;

import backend.BackendServer;

import com.liaoinstan.springview.widget.SpringView;
import com.pelsanex.communitybiz.activity.LoginActivity;
import com.pelsanex.communitybiz.activity.MainActivity;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the job tests: the backend stand-in runs in-process on a free port and the app reaches it through the
 * JVM's proxy setting, as DESIGN.md says; helpers to wait for answers and to go through the screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    public static final String PHONE = "13800138000";
    public static final String PASSWORD = "123456";

    protected BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    @After
    public void stopBackend() throws Exception {
        server.stop();
        // screens of this test stay subscribed to the app's EventBus: the next test starts with a fresh one
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Runs the main looper until the condition holds (answers from the stand-in arrive on it), 10 s at most. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /** Runs the main looper for a short while so that pending answers arrive. */
    public static void settle() {
        long end = System.currentTimeMillis() + 600;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        settle();
    }

    /** Waits for the next activity the given one starts and returns its Intent. */
    public static Intent nextStarted(Activity activity) {
        final Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return found[0];
    }

    /** Starts the activity the Intent names, as the system would, and returns it resumed. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        return controller.get();
    }

    /** Starts the screen and closes it before the stand-in answers (it holds the store till then); then the answers arrive. */
    public void closeBeforeTheAnswer(Class<? extends Activity> type, Intent intent) {
        synchronized (server.store()) {
            Robolectric.buildActivity(type, intent).setup().pause().stop().destroy();
        }
        settle();
    }

    /** In the options picker just shown: the first and second level, then OK. */
    public static void choose(int first, int second) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        View root = d.getWindow().getDecorView();
        ((NumberPicker) root.findViewWithTag("options1")).setValue(first);
        ((NumberPicker) root.findViewWithTag("options2")).setValue(second);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** Drags the list up at its end, as the user asks for the next page; waits for the answer. */
    public static void loadMore(View tab) {
        loadMore(tab, R.id.lv_message);
    }

    public static void loadMore(View root, int listId) {
        ListView lv = root.findViewById(listId);
        lv.setSelection(lv.getAdapter().getCount() - 1);
        drag(root, 300, 250, 150, 150);
    }

    /** Drags the list down at its top, as the user asks to refresh; waits for the answer. */
    public static void pullDown(View root) {
        pullDown(root, R.id.lv_message);
    }

    public static void pullDown(View root, int listId) {
        ((ListView) root.findViewById(listId)).setSelection(0);
        drag(root, 150, 200, 300, 300);
    }

    /** A touch on the SpringView through the given heights (dp): down, two moves, up. */
    private static void drag(View root, float... dps) {
        settle();
        SpringView sv = root.findViewById(R.id.spring_view);
        float d = sv.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < dps.length; i++) {
            sv.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], 10 * d, dps[i] * d, 0));
        }
        settle();
    }

    /** Logs in from the login screen as the user does and returns the MainActivity it opens, with its figures in. */
    public MainActivity login() {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        type(login, R.id.et_login_user_name, PHONE);
        type(login, R.id.et_login_user_pwd, PASSWORD);
        click(login, R.id.bt_login);
        Intent main = nextStarted(login);
        MainActivity activity = launch(MainActivity.class, main);
        waitFor(() -> activity.findViewById(R.id.gv_home_function) != null);
        return activity;
    }
}
