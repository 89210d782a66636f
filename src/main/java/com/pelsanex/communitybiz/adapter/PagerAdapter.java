/*
 * Gives a ViewPager its fixed fragments and tab titles by index. Both lists are kept by reference
 * and paired by position. A null fragment list means no pages, and a missing title reads as empty.
 */
package com.pelsanex.communitybiz.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 选项卡页面的Fragment适配器
 */
public class PagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titleList;

    public PagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titleList) {
        super(fm);
        this.fragments = fragments;
        this.titleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        //没有标题时返回空
        if (titleList == null || position >= titleList.size()) {
            return "";
        }
        return titleList.get(position);
    }
}
