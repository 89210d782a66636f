/*
 * Sets up process-wide state at app start. It keeps the application context in a static field,
 * opens encrypted Hawk storage backed by SQLite, copies the saved tokens and the speech flag into
 * static fields, gives OkHttpFinal a cookie jar saved to SharedPreferences, and starts JPush.
 * Other classes read mContext statically, so it is null until onCreate has run.
 */
package com.pelsanex.communitybiz.widget;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.OkHttpFinalConfiguration;
import cn.jpush.android.api.JPushInterface;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.HawkBuilder;
import com.orhanobut.hawk.LogLevel;
import com.pelsanex.communitybiz.model.Api;
import com.pelsanex.communitybiz.model.Global;

public class MyApplicaton extends Application {
    public static Context mContext;
    public static final int VERSION = 120;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();

        // Hawk must be built before the Hawk.get calls below. A missing key falls back to the
        // empty string or false.
        Hawk.init(this)
                .setEncryptionMethod(HawkBuilder.EncryptionMethod.MEDIUM)
                .setStorage(HawkBuilder.newSqliteStorage(this))
                .setLogLevel(LogLevel.FULL)
                .build();

        Api.TOKEN = Hawk.get("token", "");
        Api.UPLOAD_TOKEN = Hawk.get("upload_token", "");
        Global.speech = Hawk.get("speech", false);

        // 设置OkHttpFinal的CookieJar
        OkHttpFinalConfiguration.Builder builder = new OkHttpFinalConfiguration.Builder();
        // Cookies are cached in memory and also saved to SharedPreferences, so a server session
        // outlives an app restart.
        ClearableCookieJar mCookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(this));
        builder.setCookieJar(mCookieJar);
        OkHttpFinal.getInstance().init(builder.build());


        // 推送初始化
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    public static Context getAppContext() {
        return mContext;
    }

    public static String getAndroidId() {
        // Goes through getAppContext, so it needs onCreate to have set mContext first.
        String androidID = Settings.Secure.getString(getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidID;
    }
}
