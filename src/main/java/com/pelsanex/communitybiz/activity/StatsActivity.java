/*
 * Hosts four statistics pages (income, orders, source and product source fragments) in a ViewPager
 * under four text tabs. Tapping a tab moves the pager to that page. Page changes, by tap or swipe,
 * go through the page-change listener, which colors the chosen tab and shows only its underline
 * image. For the starting page NUM, initView calls the same two helpers directly.
 */
package com.pelsanex.communitybiz.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.adapter.PagerAdapter;
import com.pelsanex.communitybiz.fragment.ProductSourceFragment;
import com.pelsanex.communitybiz.fragment.StatsIncomeFragment;
import com.pelsanex.communitybiz.fragment.StatsOrderFragment;
import com.pelsanex.communitybiz.fragment.StatsSourceFragment;

import java.util.ArrayList;
import java.util.List;

/**
 *  统计中心界面
 */
public class StatsActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.text1)
    TextView mIncomeTv;
    @BindView(R.id.text2)
    TextView mOrderTv;
    @BindView(R.id.text3)
    TextView mSourceTv;
    @BindView(R.id.linearLayout1)
    LinearLayout linearLayout1;
    @BindView(R.id.all_text_bottom)
    ImageView all_text_bottom;
    @BindView(R.id.prepay_text_bottom)
    ImageView prepay_text_bottom;
    @BindView(R.id.presend_text_bottom)
    ImageView presend_text_bottom;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.text4)
    TextView mPoductTv;
    @BindView(R.id.post_text_bottom)
    ImageView postTextBottom;

    /**
     * The order fixes the page indices: 0 income, 1 orders, 2 source, 3 product source; the tab
     * listeners, setTabTitleColor and show all use the same numbering.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Nothing adds to this list; it is passed to PagerAdapter empty.
     */
    private List<String> titleList = new ArrayList<>();
    /**
     * Index of the page shown first, 0 here.
     */
    private int NUM = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stats);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleName.setText(R.string.统计报表);

        mIncomeTv.setOnClickListener(new OnTitleClickListener(0));
        mOrderTv.setOnClickListener(new OnTitleClickListener(1));
        mSourceTv.setOnClickListener(new OnTitleClickListener(2));
        mPoductTv.setOnClickListener(new OnTitleClickListener(3));

        fragments.add(new StatsIncomeFragment());
        fragments.add(new StatsOrderFragment());
        fragments.add(new StatsSourceFragment());
        fragments.add(new ProductSourceFragment());

        com.pelsanex.communitybiz.adapter.PagerAdapter mPager = new com.pelsanex.communitybiz.adapter.PagerAdapter(getSupportFragmentManager(),
                fragments, titleList);
        mViewPager.setAdapter(mPager);
        // With four pages, a limit of 3 keeps every other page alive around the current one, e.g.
        // from page 0, pages 1 to 3 all stay within reach.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Called on every selection, so the underline and the tab color always follow the
                // current page.
                show(position);
                setTabTitleColor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The start page's tab color and underline are set just below, after this call.
        mViewPager.setCurrentItem(NUM);
        setTabTitleColor(NUM);
        show(NUM);
    }

    @OnClick({R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    //重置主标题颜色
    private void setTabTitleColor(int k){
        // Array order matches page order, so index i is tab i; e.g. k = 2 colors mSourceTv with
        // theme_color and the other three black, and a k outside 0 to 3 leaves all four black.
        TextView[] t =new TextView[]{mIncomeTv,mOrderTv,mSourceTv,mPoductTv};
        for(int i=0;i<t.length;i++){
            t[i].setTextColor(getResources().getColor(k==i?R.color.theme_color:R.color.black));
        }
    }

    private void show(int position) {
        // Exactly one image is VISIBLE for positions 0 to 3; the rest are INVISIBLE, which hides
        // them but keeps their layout space.
        all_text_bottom.setVisibility(position ==0?View.VISIBLE:View.INVISIBLE);
        // (2 - 1), (3 - 1) and (4 - 1) evaluate to 1, 2 and 3, so position 1 shows
        // prepay_text_bottom, 2 shows presend_text_bottom and 3 shows postTextBottom.
        prepay_text_bottom.setVisibility(position == (2 - 1)?View.VISIBLE:View.INVISIBLE);
        presend_text_bottom.setVisibility(position == (3 - 1)?View.VISIBLE:View.INVISIBLE);
        postTextBottom.setVisibility(position == (4 - 1)?View.VISIBLE:View.INVISIBLE);
    }

    /**
     * Each tab gets its own instance holding the page index it opens.
     */
    public class OnTitleClickListener implements View.OnClickListener {
        private int index = 0;

        public OnTitleClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            // When the index differs from the current page, ViewPager reports the change to
            // onPageSelected, which updates the tab color and underline.
            mViewPager.setCurrentItem(index);
        }
    }

}
