package com.pelsanex.communitybiz;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.pelsanex.communitybiz.activity.LoginActivity;
import com.pelsanex.communitybiz.activity.MainActivity;
import com.pelsanex.communitybiz.activity.SplashActivity;

import org.junit.Test;

/**
 * The app's start, as its host does it: the manifest's launcher activity (SplashActivity) under MyApplicaton.
 * `mvn test -Dtest=StartTest#start` is the README's start command: it prints the screen the app reaches.
 */
public class StartTest extends AppTestSupport {

    /**
     * Launches the launcher activity as the system does and returns the full class name of the
     * screen it started, or null when it started none.
     */
    private String reached() {
        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        Intent next = nextStarted(splash);
        // The printout uses the short class name; a started Intent must name a component, or
        // getComponent() is null here.
        String screen = next == null ? "SplashActivity" : next.getComponent().getShortClassName();
        System.out.println("The app reached: " + screen);
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void start() {
        // no token saved: the login screen
        assertEquals(LoginActivity.class.getName(), reached());
    }

    @Test
    public void startWithSavedToken() {
        // once logged in, the token is kept and Splash opens the home screen
        login();
        assertEquals(MainActivity.class.getName(), reached());
    }
}
