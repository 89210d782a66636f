/*
 * Shows the customer manager screen as two tabs, fans and ordering customers, over a ViewPager
 * that holds a FansFragment and an OrderCustomerFragment. A tap on a tab label moves the pager
 * through OnTitleClickListener. Every page change, whether it comes from a swipe or a tap, reaches
 * onPageSelected, which calls show and setTabTitleColor so the underline images and label colors
 * follow the current index. initView depends on the views bound by ButterKnife.bind, so it must
 * run after that call.
 */
package com.pelsanex.communitybiz.activity;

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
import com.pelsanex.communitybiz.fragment.FansFragment;
import com.pelsanex.communitybiz.fragment.OrderCustomerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户管理: 粉丝、下单客户
 */
public class CustomerManagerActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.tv_order_customer)
    TextView tvOrderCustomer;
    @BindView(R.id.iv_fans_bottom)
    ImageView ivFansBottom;
    @BindView(R.id.iv_order_customer_bottom)
    ImageView ivOrderCustomerBottom;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * The list order fixes each tab's index: 0 is fans and 1 is ordering customers.
     * OnTitleClickListener, show and setTabTitleColor all assume these two indices.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    /**
     * The page selected on entry. It stays 0 unless changed here.
     */
    private int num = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_manager);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleName.setText("客户管理");
        // Index 0 and index 1 must match the fragment order added below.
        tvFans.setOnClickListener(new OnTitleClickListener(0));
        tvOrderCustomer.setOnClickListener(new OnTitleClickListener(1));

        fragments.add(new FansFragment());
        fragments.add(new OrderCustomerFragment());
        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager(), fragments, titleList);
        viewpager.setAdapter(pagerAdapter);
        // With two pages, a limit of 1 keeps both fragments alive, so switching tabs does not
        // rebuild either one.
        viewpager.setOffscreenPageLimit(1);
        viewpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                show(position);
                setTabTitleColor(position);
            }
        });
        // Selecting page 0 when the pager is already on page 0 does not report a page change. The
        // indicators are therefore set directly on the next two lines.
        viewpager.setCurrentItem(num);
        show(num);
        setTabTitleColor(num);
    }

    private void setTabTitleColor(int position) {
        // Only the label whose index equals position gets theme_color. For example, position 1
        // leaves fans black and colors the order-customer label.
        tvFans.setTextColor(ContextCompat.getColor(this, position == 0 ? R.color.theme_color : R.color.black));
        tvOrderCustomer.setTextColor(ContextCompat.getColor(this, position == 1 ? R.color.theme_color : R.color.black));
    }

    private void show(int position) {
        // INVISIBLE rather than GONE keeps the hidden underline's space, so the tab row does not
        // shift when the selection moves.
        ivFansBottom.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        ivOrderCustomerBottom.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    @OnClick(R.id.title_back)
    public void onClick(View view) {
        // Only the back button is routed here, and it closes the screen.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    /**
     * Each instance carries a fixed page index. setCurrentItem then triggers onPageSelected
     * whenever the page actually changes.
     */
    public class OnTitleClickListener implements View.OnClickListener {
        private int index;

        public OnTitleClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            viewpager.setCurrentItem(index);
        }
    }
}
