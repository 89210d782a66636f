/*
 * Shows a four-tab evaluation screen (all, good, medium, bad) backed by a ViewPager of four
 * fragments, with a header of a percentage and three star ratings. onCreate inflates the layout,
 * binds views through ButterKnife and calls initData, which builds the pages and keeps the tab
 * labels, underline images and pager in step. Tapping a tab moves the pager, and each page change
 * recolours the labels and shows that tab's underline. Header values and per-tab counts are set
 * later through the public assginment method. Every tab array and index follows the order all,
 * good, medium, bad.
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
import com.pelsanex.communitybiz.fragment.OutAllEvaFragment;
import com.pelsanex.communitybiz.fragment.OutBadEvaFragment;
import com.pelsanex.communitybiz.fragment.OutGoodEvaFragment;
import com.pelsanex.communitybiz.fragment.OutMediumEvaFragment;

import java.util.ArrayList;
import java.util.List;

public class OutDeliverEvaluationActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;

    @BindView(R.id.title_name)
    TextView titleName;

    @BindView(R.id.tv_good_num)
    TextView tvGoodNum;

    @BindView(R.id.tv_all_desc)
    TextView tvAllDesc;

    @BindView(R.id.tv_all_eva)
    TextView tvAllEva;

    @BindView(R.id.ll_all)
    LinearLayout llAll;

    @BindView(R.id.tv_good_desc)
    TextView tvGoodDesc;

    @BindView(R.id.tv_good_eva)
    TextView tvGoodEva;

    @BindView(R.id.ll_good)
    LinearLayout llGood;

    @BindView(R.id.tv_medium_desc)
    TextView tvMediumDesc;

    @BindView(R.id.tv_medium_eva)
    TextView tvMediumEva;

    @BindView(R.id.ll_medium)
    LinearLayout llMedium;

    @BindView(R.id.tv_bad_desc)
    TextView tvBadDesc;

    @BindView(R.id.tv_bad_eva)
    TextView tvBadEva;

    @BindView(R.id.ll_bad)
    LinearLayout llBad;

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

    @BindView(R.id.rb_server_star)
    RatingBar rbServerStar;

    @BindView(R.id.rb_taste_star)
    RatingBar rbTasteStar;

    @BindView(R.id.rb_all_star)
    RatingBar rbAllStar;


    /**
     * Pages in tab order; each fragment's index must match its OnTitleClickListener index and its
     * position in the arrays in setTabTitleColor.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private List<String> titleList = new ArrayList<>();

    /**
     * Initial tab index; 0 opens on the all tab.
     */
    private int NUM = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_deliver_evaluation);
        // Must follow setContentView because binding looks up views in the inflated layout, and
        // initData relies on the bound fields.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText(R.string.外送评价管理);
        // Each header block carries the page index it selects.
        llAll.setOnClickListener(new OnTitleClickListener(0));
        llGood.setOnClickListener(new OnTitleClickListener(1));
        llMedium.setOnClickListener(new OnTitleClickListener(2));
        llBad.setOnClickListener(new OnTitleClickListener(3));

        fragments.add(new OutAllEvaFragment());
        fragments.add(new OutGoodEvaFragment());
        fragments.add(new OutMediumEvaFragment());
        fragments.add(new OutBadEvaFragment());
        // The adapter is built after all four fragments are added, so it sees the full list.
        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager(), fragments, titleList);
        viewpager.setAdapter(pagerAdapter);
        // A limit of 3 on each side keeps all four pages alive: from page 0, pages 1 to 3 stay
        // loaded, so switching tabs does not recreate fragments.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Both updates run on every selection, whether it comes from a swipe or a tab tap.
                show(position);
                setTabTitleColor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The two calls below set the initial tab look directly rather than depending on a
        // page-change callback.
        viewpager.setCurrentItem(NUM, true);
        setTabTitleColor(NUM);
        show(NUM);
    }

    @OnClick(R.id.title_back)
    public void onClick(View view){
        // Only title_back is wired to this method; any other id falls through with no action.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    /**
     * Highlights the tab at position in the theme colour and sets the other three to black; a
     * position outside 0–3 leaves all four black.
     */
    private void setTabTitleColor(int position) {
        TextView descs[] = {tvAllDesc, tvGoodDesc, tvMediumDesc, tvBadDesc};
        TextView evas[] = {tvAllEva, tvGoodEva, tvMediumEva, tvBadEva};
        for (int i = 0; i < descs.length; i++) {
            descs[i].setTextColor(getResources().getColor(position == i ? R.color.theme_color : R.color.black));
            evas[i].setTextColor(getResources().getColor(position == i ? R.color.theme_color : R.color.black));
        }
    }

    /**
     * Shows only the selected tab's underline; INVISIBLE keeps the space reserved so the header
     * does not shift.
     */
    private void show(int position) {
        allTextBottom.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        goodTextBottom.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
        mediumTextBottom.setVisibility(position == 2 ? View.VISIBLE : View.INVISIBLE);
        badTextBottom.setVisibility(position == 3 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Fills the header. praise gets a percent sign, so "96" shows as "96%", and the three floats
     * go straight to the rating bars. items must hold at least four counts in tab order: fewer
     * throws IndexOutOfBoundsException, and extra entries are ignored.
     */
    public void assginment(String praise, float allRat, float serverRat, float tasteRat, List<String> items) {
        tvGoodNum.setText(praise + "%");
        rbAllStar.setRating(allRat);
        rbServerStar.setRating(serverRat);
        rbTasteStar.setRating(tasteRat);

        TextView evas[] = {tvAllEva, tvGoodEva, tvMediumEva, tvBadEva};

        for (int i = 0; i < evas.length; i++) {
            // Each count is wrapped in parentheses, so "12" shows as "(12)".
            evas[i].setText("(" + items.get(i) + ")");
        }
    }

    /**
     * A non-static inner class, so it can reach the activity's viewpager; its index is fixed at
     * construction.
     */
    public class OnTitleClickListener implements View.OnClickListener {
        private int index = 0;

        public OnTitleClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            // Smooth-scrolls to the page, and the resulting onPageSelected updates the colours and
            // underline.
            viewpager.setCurrentItem(index, true);
        }
    }

}
