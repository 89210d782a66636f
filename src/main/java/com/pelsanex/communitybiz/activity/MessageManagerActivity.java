/*
 * Shows a message center of four tabs (order, system, complain, evaluation) over a ViewPager with
 * one fragment per tab. Tapping a tab container moves the pager through OnTitleClickListener, and
 * each page change goes through onPageSelected to show and setTabTitleColor, which update the
 * underlines and the label colors together. showMessageNum lets the message pages push unread
 * counts into the tab labels. initView depends on views bound by ButterKnife.bind and must run
 * after that call.
 */
package com.pelsanex.communitybiz.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.adapter.PagerAdapter;
import com.pelsanex.communitybiz.fragment.MessageComplainFragment;
import com.pelsanex.communitybiz.fragment.MessageEvaluationFragment;
import com.pelsanex.communitybiz.fragment.MessageOrderFragment;
import com.pelsanex.communitybiz.fragment.MessageSystemFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息管理: 订单、系统、投诉、评价消息
 */
public class MessageManagerActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.ll_system)
    LinearLayout llSystem;
    @BindView(R.id.ll_complain)
    LinearLayout llComplain;
    @BindView(R.id.ll_evaluation)
    LinearLayout llEvaluation;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_system)
    TextView tvSystem;
    @BindView(R.id.tv_complain)
    TextView tvComplain;
    @BindView(R.id.tv_evaluation)
    TextView tvEvaluation;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_system_num)
    TextView tvSystemNum;
    @BindView(R.id.tv_complain_num)
    TextView tvComplainNum;
    @BindView(R.id.tv_evaluation_num)
    TextView tvEvaluationNum;
    @BindView(R.id.iv_order_bottom)
    ImageView ivOrderBottom;
    @BindView(R.id.iv_system_bottom)
    ImageView ivSystemBottom;
    @BindView(R.id.iv_complain_bottom)
    ImageView ivComplainBottom;
    @BindView(R.id.iv_evaluation_bottom)
    ImageView ivEvaluationBottom;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * The list order sets each tab's index: 0 order, 1 system, 2 complain, 3 evaluation. The
     * arrays in show and setTabTitleColor and the listener indices must use the same order.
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
        setContentView(R.layout.activity_message_manager);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleName.setText("消息中心");
        llOrder.setOnClickListener(new OnTitleClickListener(0));
        llSystem.setOnClickListener(new OnTitleClickListener(1));
        llComplain.setOnClickListener(new OnTitleClickListener(2));
        llEvaluation.setOnClickListener(new OnTitleClickListener(3));

        fragments.add(new MessageOrderFragment());
        fragments.add(new MessageSystemFragment());
        fragments.add(new MessageComplainFragment());
        fragments.add(new MessageEvaluationFragment());

        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager(), fragments, titleList);
        viewpager.setAdapter(pagerAdapter);
        // With four pages, a limit of 3 keeps every fragment alive, so switching tabs never
        // rebuilds a page.
        viewpager.setOffscreenPageLimit(3);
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
        // The arrays are parallel: index i in each refers to the same tab. The count label takes
        // the same color as its title.
        TextView[] titles = {tvOrder, tvSystem, tvComplain, tvEvaluation};
        TextView[] nums = {tvOrderNum, tvSystemNum, tvComplainNum, tvEvaluationNum};
        for (int i = 0; i < titles.length; i++) {
            // For example, position 2 colors the complain title and count with theme_color and
            // turns the other three tabs black.
            int color = ContextCompat.getColor(this, position == i ? R.color.theme_color : R.color.black);
            titles[i].setTextColor(color);
            nums[i].setTextColor(color);
        }
    }

    private void show(int position) {
        ImageView[] bottoms = {ivOrderBottom, ivSystemBottom, ivComplainBottom, ivEvaluationBottom};
        for (int i = 0; i < bottoms.length; i++) {
            // INVISIBLE keeps the underline's space reserved, so the tab row does not shift when
            // the selection moves.
            bottoms[i].setVisibility(position == i ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * 各类未读消息的数目, 由各个消息页面调用
     */
    public void showMessageNum(String orderNum, String evaluationNum, String complNum, String sysNum) {
        // The parameters come in a different order than the tabs (order, evaluation, complain,
        // system), so each argument is routed to its own label here. Callers must follow the
        // parameter order, not the tab order.
        setNum(tvOrderNum, orderNum);
        setNum(tvEvaluationNum, evaluationNum);
        setNum(tvComplainNum, complNum);
        setNum(tvSystemNum, sysNum);
    }

    private void setNum(TextView tv, String count) {
        // A null or empty count clears the label. Any other value is wrapped in parentheses, so
        // "5" becomes "(5)".
        tv.setText(TextUtils.isEmpty(count) ? "" : "(" + count + ")");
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
     * Each instance carries a fixed page index from 0 to 3. setCurrentItem then triggers
     * onPageSelected whenever the page actually changes.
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
