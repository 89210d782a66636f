/*
 * Plays an animation on the splash image and, three seconds later, opens LoginActivity when
 * Api.TOKEN is empty or MainActivity otherwise, then finishes itself. The destination is chosen in
 * initView before the animation starts, and the timer task only launches it.
 */
package com.pelsanex.communitybiz.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.model.Api;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @name: 动画类
 */


public class SplashActivity extends Activity {
    @BindView(R.id.iv_splash)
    ImageView ivSplash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        final Intent i = new Intent();
        // Api.TOKEN is read once here; a token set during the three-second wait does not change
        // the destination.
        if (TextUtils.isEmpty(Api.TOKEN)) {
            i.setClass(this, LoginActivity.class);
            Log.e("xxxxxxxxxxxx","111111111");
            } else {
            i.setClass(this, MainActivity.class);
            Log.e("xxxxxxxxxxxx","22");
        }

        // 启动动画
        Animation launcherAnim = AnimationUtils.loadAnimation(this, R.anim.splash_launcher_anim);
        ivSplash.startAnimation(launcherAnim);
        //定时3秒关闭画面并跳转
        Timer timer = new Timer();
        // The task runs once on the Timer's own thread after 3000 ms; finish comes after
        // startActivity so the splash screen leaves the back stack once the next screen is
        // launched.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.e("xxxxxxxxxxxx","333");
                startActivity(i);
                Log.e("xxxxxxxxxxxx","444");

                finish();
                Log.e("xxxxxxxxxxxx","555");

            }
        }, 3000);
    }
}
