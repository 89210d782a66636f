/*
 * Shows a two-tab order screen whose pages are two fragments in a ViewPager, with a title-bar
 * button that opens OutDeliverOrderCompleteActivity. onCreate inflates the layout, binds views
 * through ButterKnife and calls initData. initData sets up the title bar, wires the tab labels to
 * the pager and keeps label colours and underlines in step with the selected page. Index 0 is the
 * tvToObtain tab and index 1 the tvToDeliver tab throughout.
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
import com.pelsanex.communitybiz.fragment.OutDeliverToDeliverFragment;
import com.pelsanex.communitybiz.fragment.OutDeliverToObtainFragment;

import java.util.ArrayList;
import java.util.List;

public class OutDeliverManagerActivity extends BaseActivity {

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
     * Page fragments, index 0 then 1, matching the OnTitleOnClick indices.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private List<String> titleList = new ArrayList<>();

    /**
     * Starting tab for the initial colour and underline; the pager itself stays on its default
     * first page.
     */
    private int num = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_deliver_manager);
        // Binding must come after setContentView and before initData, which uses the bound views.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText(R.string.未完成订单);
        // Made visible here so it can act as the button handled in onClick.
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText(R.string.已完成);
        titleRight.setTextColor(ContextCompat.getColor(this, R.color.bg_orange));

        tvToObtain.setOnClickListener(new OnTitleOnClick(0));
        tvToDeliver.setOnClickListener(new OnTitleOnClick(1));

        fragments.add(new OutDeliverToObtainFragment());
        fragments.add(new OutDeliverToDeliverFragment());
        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager(), fragments, titleList);
        viewpager.setAdapter(pagerAdapter);
        // With two pages, a limit of 1 keeps both alive, so switching does not rebuild either
        // fragment.
        viewpager.setOffscreenPageLimit(1);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs for swipes and tab taps alike, since tab taps move the pager.
                show(position);
                setTabTitleColor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Applies the initial tab look directly instead of waiting for a page-change callback.
        show(num);
        setTabTitleColor(num);

    }

    /**
     * Position 0 highlights the first label and blackens the second, and 1 does the reverse; any
     * other value leaves both black.
     */
    private void setTabTitleColor(int position) {
        tvToObtain.setTextColor(position == 0 ? ContextCompat.getColor(this, R.color.theme_color) : ContextCompat.getColor(this, R.color.black));
        tvToDeliver.setTextColor(position == 1 ? ContextCompat.getColor(this, R.color.theme_color) : ContextCompat.getColor(this, R.color.black));
    }

    /**
     * INVISIBLE rather than GONE keeps each underline's space, so the labels stay in place.
     */
    private void show(int position) {
        ivObtainBottom.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        ivDeliverBottom.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    @OnClick({R.id.title_back,R.id.title_right})
    public void onClick(View view){
        // Created on every click but used only by the title_right branch.
        Intent intent = new Intent();
        switch (view.getId()){
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right:
                // Starts the new screen on top; this activity is not finished, so Back returns to
                // it.
                intent.setClass(this, OutDeliverOrderCompleteActivity.class);
                startActivity(intent);
                break;
        }
    }

    public class OnTitleOnClick implements View.OnClickListener {
        private int index;

        public OnTitleOnClick(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // Moving the pager triggers onPageSelected, which updates the label colours and
            // underline.
            viewpager.setCurrentItem(index);
        }
    }

}
