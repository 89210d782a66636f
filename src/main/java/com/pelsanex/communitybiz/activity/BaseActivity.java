package com.pelsanex.communitybiz.activity;

import android.support.v4.app.FragmentActivity;

/**
 * 所有界面的基类（support FragmentActivity，子类可用 getSupportFragmentManager）
 */
public class BaseActivity extends FragmentActivity {
}
