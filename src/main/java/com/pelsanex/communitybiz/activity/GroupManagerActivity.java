/*
 * Hosts three group-buy product lists (not shelved, shelved, dated) as pages 0, 1 and 2 of a
 * ViewPager, with a tab row of labels and indicator images that follow the selected page. Tapping
 * a label moves the pager, and onPageSelected then recolors the labels and shows the matching
 * indicator. A right title button can be shown by outside code through showTitleRight. Tapping it,
 * or leaving the page while it is visible, calls the ILoadListener registered through setInterface
 * and hides the button. The sales row toggles orderDown, swaps the arrow icon and posts a
 * RefreshEvent "order_line" on the default EventBus.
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
import com.pelsanex.communitybiz.fragment.GroupDatedFragment;
import com.pelsanex.communitybiz.fragment.GroupNoShelveFragment;
import com.pelsanex.communitybiz.fragment.GroupShelveFragment;
import com.pelsanex.communitybiz.interfaces.GroupOrderLineListener;
import com.pelsanex.communitybiz.model.RefreshEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 团购商品管理
 */
public class GroupManagerActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_no_shelve)
    TextView tvNoShelve;
    @BindView(R.id.tv_shelve)
    TextView tvShelve;
    @BindView(R.id.tv_dated)
    TextView tvDated;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.ll_sales)
    LinearLayout llSales;
    @BindView(R.id.linearLayout1)
    LinearLayout linearLayout1;
    @BindView(R.id.iv_no_shelve)
    ImageView ivNoShelve;
    @BindView(R.id.iv_shelve)
    ImageView ivShelve;
    @BindView(R.id.iv_dated)
    ImageView ivDated;
    @BindView(R.id.iv_sales)
    ImageView ivSales;
    @BindView(R.id.gruop_viewpager)
    ViewPager gruopViewpager;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.iv_order)
    ImageView ivOrder;

    /**
     * List order fixes page indices: 0 not shelved, 1 shelved, 2 dated, matching show,
     * setTabTitleColor and the indices given to OnTitleClickListener.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    /**
     * Starting page index used once at the end of initData.
     */
    private int NUM = 0;
    /**
     * Sort direction toggled by the sales row; it starts true, which pairs with the arrow_down_up
     * icon.
     */
    public boolean orderDown = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_manager);

        // Binding must come before initData, which uses the bound views straight away.
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        titleName.setText(R.string.团购商品管理);

        // Requires setInterface to have been called before the first tap, since iLoadListener is
        // called directly.
        titleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iLoadListener.onLoad();
                titleRight.setVisibility(View.GONE);
            }
        });

        tvNoShelve.setOnClickListener(new OnTitleClickListener(0));
        tvShelve.setOnClickListener(new OnTitleClickListener(1));
        tvDated.setOnClickListener(new OnTitleClickListener(2));

        fragments.add(new GroupNoShelveFragment());
        fragments.add(new GroupShelveFragment());
        fragments.add(new GroupDatedFragment());

        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager(), fragments, titleList);
        gruopViewpager.setAdapter(pagerAdapter);
        // With three pages and a limit of 2 on each side, all three fragments stay alive; from
        // page 0, pages 1 and 2 are both kept.
        gruopViewpager.setOffscreenPageLimit(2);
        gruopViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                page = position;
                show(position);
                setTabTitleColor(position);

                // Switching pages while the right button shows has the same effect as tapping it:
                // load, then hide.
                if (titleRight.getVisibility() == View.VISIBLE) {
                    iLoadListener.onLoad();
                    titleRight.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Selecting page 0 when the pager is already on page 0 does not run onPageSelected, so the
        // colors and indicator are set directly after it.
        gruopViewpager.setCurrentItem(NUM);
        setTabTitleColor(NUM);
        show(NUM);
    }

    /**
     * Exactly one indicator is visible for positions 0 to 2; INVISIBLE keeps each image's space,
     * so the tab row does not shift.
     */
    private void show(int position) {
        ivNoShelve.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        ivShelve.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
        ivDated.setVisibility(position == 2 ? View.VISIBLE : View.INVISIBLE);
    }

    private void setTabTitleColor(int position) {
        // Array order must match the page order for position == i to highlight the right label.
        TextView[] tv = {tvNoShelve, tvShelve, tvDated};
        for (int i = 0; i < tv.length; i++) {
            tv[i].setTextColor(getResources().getColor(position == i ? R.color.theme_color : R.color.black));
        }
    }

    /**
     * The text is set whether or not the button is shown, so a later show reuses it.
     */
    public void showTitleRight(String ringhtName, boolean show) {
        if (show) {
            titleRight.setVisibility(View.VISIBLE);
        } else {
            titleRight.setVisibility(View.GONE);
        }

        titleRight.setText(ringhtName);
    }

    /**
     * Only one listener is held; each setInterface call replaces the previous one.
     */
    public ILoadListener iLoadListener;

    public void setInterface(ILoadListener iLoadListener) {
        this.iLoadListener = iLoadListener;
    }

    public GroupOrderLineListener groupOrderLineListener;

    public void setOrderLineInterface(GroupOrderLineListener groupOrderLineListener) {
        this.groupOrderLineListener = groupOrderLineListener;
    }

    @OnClick({R.id.title_back, R.id.ll_sales})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_sales:
                // Each tap flips the flag: from true, the first tap gives false and arrow_up_down,
                // and the second gives true and arrow_down_up again.
                orderDown = !orderDown;

                if (orderDown) {
                    ivOrder.setImageResource(R.mipmap.arrow_down_up);
                } else {
                    ivOrder.setImageResource(R.mipmap.arrow_up_down);
                }

                EventBus.getDefault().post(new RefreshEvent("order_line"));
                break;
        }
    }

    public interface ILoadListener {
        void onLoad();

    }

    /**
     * Index of the last selected page; only onPageSelected updates it, so it stays 0 until the
     * user changes pages.
     */
    int page = 0;

    /**
     * Each tab label gets its own instance with a fixed page index; it only moves the pager, and
     * the page-change listener does the visual update.
     */
    public class OnTitleClickListener implements View.OnClickListener {
        private int index = 0;

        public OnTitleClickListener(int i) {
            this.index = i;
        }

        @Override
        public void onClick(View v) {
            gruopViewpager.setCurrentItem(index);
        }
    }
}
