/*
 * Shows shop evaluations as four fragment pages in a ViewPager, under a row of four tabs, a star
 * rating and per-tab counts. onCreate binds the views and calls initView, which builds the pages,
 * attaches the pager and the listeners, and then selects page NUM. The page index is the shared
 * key: a tab click moves the pager to its index, and each page change recolors that tab's texts
 * and shows only its underline image. The public assginment sets the rating and the four bracketed
 * counts.
 */
package com.pelsanex.communitybiz.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.adapter.PagerAdapter;
import com.pelsanex.communitybiz.fragment.AllEvaFragment;
import com.pelsanex.communitybiz.fragment.BadEvaFragment;
import com.pelsanex.communitybiz.fragment.GoodEvaFragment;
import com.pelsanex.communitybiz.fragment.MediumEvaFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价管理的页面
 *
 */

public class ShopEvaluationActivity extends BaseActivity {
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rb_star)
    RatingBar rbStar;
    @BindView(R.id.tv_all_desc)
    TextView tvAllDesc;
    @BindView(R.id.tv_all_eva)
    TextView tvAllEva;
    @BindView(R.id.tv_good_desc)
    TextView tvGoodDesc;
    @BindView(R.id.tv_good_eva)
    TextView tvGoodEva;
    @BindView(R.id.tv_medium_desc)
    TextView tvMediumDesc;
    @BindView(R.id.tv_medium_eva)
    TextView tvMediumEva;
    @BindView(R.id.tv_bad_desc)
    TextView tvBadDesc;
    @BindView(R.id.tv_bad_eva)
    TextView tvBadEva;
    @BindView(R.id.linearLayout1)
    LinearLayout linearLayout1;
    @BindView(R.id.all_text_bottom)
    ImageView allTextBottom;
    @BindView(R.id.good_text_bottom)
    ImageView goodTextBottom;
    @BindView(R.id.medium_text_bottom)
    ImageView mediumTextBottom;
    @BindView(R.id.bad_text_bottom)
    ImageView badTextBottom;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.ll_good)
    LinearLayout llGood;
    @BindView(R.id.ll_medium)
    LinearLayout llMedium;
    @BindView(R.id.ll_bad)
    LinearLayout llBad;

    private List<Fragment> fragments;
    private List<String> titleList;
    /**
     * Index of the page shown first; 0 selects the first tab and page.
     */
    private int NUM =0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_evaluation);
        // Must run before initView, which uses the bound fields straight away.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        fragments = new ArrayList<>();
        titleList= new ArrayList<>();
        titleName.setText(R.string.评价管理); // 设置标题
        // Each index must match the fragment's position in the list below: 0 AllEva, 1 GoodEva, 2
        // MediumEva, 3 BadEva.
        llAll.setOnClickListener(new OnTitleClickListener(0));
        llGood.setOnClickListener(new OnTitleClickListener(1));
        llMedium.setOnClickListener(new OnTitleClickListener(2));
        llBad.setOnClickListener(new OnTitleClickListener(3));

        fragments.add(new AllEvaFragment());
        fragments.add(new GoodEvaFragment());
        fragments.add(new MediumEvaFragment());
        fragments.add(new BadEvaFragment());

        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager(), fragments, titleList);
        viewpager.setAdapter(pagerAdapter);
        // With four pages, a limit of 3 keeps every created fragment alive, so switching tabs does
        // not rebuild a page.
        viewpager.setOffscreenPageLimit(3);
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
        // The two direct calls set the starting colors and underline for NUM without relying on
        // onPageSelected firing for the page already shown.
        viewpager.setCurrentItem(NUM, true);
        setTabTitleColor(NUM);
        show(NUM);
    }

    /**
     * Colors the desc and eva text of the matching tab with theme_color and the rest black. For
     * example, position 2 colors only tvMediumDesc and tvMediumEva, and a position outside 0..3
     * leaves all eight black.
     */
    private void setTabTitleColor(int position){
        TextView[] desc = {tvAllDesc,tvGoodDesc,tvMediumDesc,tvBadDesc};
        TextView[] eva= {tvAllEva,tvGoodEva,tvMediumEva,tvBadEva};
        for (int i = 0; i < desc.length; i++) {
            desc[i].setTextColor(getResources().getColor(position == i ? R.color.theme_color : R.color.black));
            eva[i].setTextColor(getResources().getColor(position == i ? R.color.theme_color : R.color.black));
        }
    }

    /**
     * Only title_back is routed here; any other id falls through the switch and nothing happens.
     */
    @OnClick(R.id.title_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    /**
     * Only changes the page; the resulting onPageSelected call updates colors and underline.
     */
    public class OnTitleClickListener implements View.OnClickListener {
        private int index = 0;
        public OnTitleClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            viewpager.setCurrentItem(index, true);

        }

    }
    /**
     * INVISIBLE keeps the hidden underlines' layout space. For example, position 1 shows only
     * goodTextBottom.
     */
    private void show(int position) {
        allTextBottom.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        goodTextBottom.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
        mediumTextBottom.setVisibility(position == 2 ? View.VISIBLE : View.INVISIBLE);
        badTextBottom.setVisibility(position == 3 ? View.VISIBLE : View.INVISIBLE);
    }
    //显示星级和各自评价的个数
    public void assginment(float star,List<String> count) {
        // count must hold at least four entries in tab order; a shorter list makes get throw
        // IndexOutOfBoundsException after earlier labels are set. For example, ["12","9","2","1"]
        // shows (12) on the first tab and (1) on the last.
        rbStar.setRating(star);
        TextView[] eva= {tvAllEva,tvGoodEva,tvMediumEva,tvBadEva};
        for (int i = 0; i < eva.length; i++) {
            eva[i].setText("("+count.get(i)+")");
        }
    }


}
