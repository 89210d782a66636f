/*
 * Shows completed take-out delivery orders on a two-page ViewPager with two text tabs above it,
 * each with an underline image beneath. Tapping a tab only calls setCurrentItem, and the
 * page-change listener then updates the underlines and tab colours, so taps and swipes share one
 * path. The starting highlight is set directly once the pager is built. The back and right title
 * views both close the screen.
 */
package com.pelsanex.communitybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.adapter.PagerAdapter;
import com.pelsanex.communitybiz.fragment.OutDeliverTodayCompleteFragment;
import com.pelsanex.communitybiz.fragment.OutDeliverYesDayCompleteFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单完成页面 - 外卖派送
 */
public class OutDeliverOrderCompleteActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.tv_to_obtain)
    TextView tvToObtain;
    @BindView(R.id.tv_to_deliver)
    TextView tvToDeliver;
    @BindView(R.id.iv_obtain_bottom)
    ImageView ivObtainBottom;
    @BindView(R.id.iv_deliver_bottom)
    ImageView ivDeliverBottom;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * A fragment's position in this list is its page index, and that index is what the tab
     * listeners and the highlight methods use.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    /**
     * This is the page index highlighted at start. At 0 it matches the ViewPager's default first
     * page.
     */
    private int num = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_deliver_order_complete);
        // Binding has to follow setContentView because the views are looked up in the inflated
        // layout, and initData dereferences them right after.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText(R.string.已完成订单);
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText(R.string.未完成);
        titleRight.setTextColor(ContextCompat.getColor(this, R.color.bg_orange));
        tvToObtain.setOnClickListener(new OnTitleOnClick(0));
        tvToDeliver.setOnClickListener(new OnTitleOnClick(1));

        fragments.add(new OutDeliverTodayCompleteFragment());
        fragments.add(new OutDeliverYesDayCompleteFragment());

        //初始化viewpageradapter
        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager(), fragments, titleList);
        viewpager.setAdapter(pagerAdapter);
        // With two fragments the limit is 1, so the page not on screen is kept alive rather than
        // rebuilt on each switch.
        viewpager.setOffscreenPageLimit(fragments.size() - 1);

        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                show(position);
                setTabTitleColor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The listener does not fire for the page shown at start, so the underline and colours are
        // set here by hand.
        show(num);
        setTabTitleColor(num);
    }

    //tab颜色
    private void setTabTitleColor(int position) {
        // For position 0, tvToObtain gets the theme colour and tvToDeliver black. Position 1
        // reverses that, and any other value leaves both black.
        tvToObtain.setTextColor(position == 0 ? ContextCompat.getColor(this, R.color.theme_color) : ContextCompat.getColor(this, R.color.black));
        tvToDeliver.setTextColor(position == 1 ? ContextCompat.getColor(this, R.color.theme_color) : ContextCompat.getColor(this, R.color.black));
    }

    //显示的时候用bottomline显示
    private void show(int position) {
        // INVISIBLE keeps the hidden underline's space, so the tabs do not shift when the
        // selection moves.
        ivObtainBottom.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        ivDeliverBottom.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    //设置切换布局
    public class OnTitleOnClick implements View.OnClickListener {
        private int index = 0;

        public OnTitleOnClick(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            // If the page changes, onPageSelected updates the tabs. Tapping the tab already shown
            // changes nothing.
            viewpager.setCurrentItem(index);
        }
    }

    /**
     * Both ids lead to finish. The right title view, labelled as unfinished orders, also just
     * closes this screen.
     */
    @OnClick({R.id.title_back, R.id.title_right})
    public void onClick(View view) {
        Intent intent=new Intent();
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right:  //未完成
                finish();
                break;
        }
    }
}
