/*
 * Shows a swipeable pager of images whose URLs arrive in the "pics" string-list extra, one
 * LookImageFragment per URL with the URL passed as its "url" argument. A total label and a
 * current-position label are kept in sync with the pager, and an optional "page" extra picks the
 * starting image.
 */
package com.pelsanex.communitybiz.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.fragment.LookImageFragment;

import java.util.ArrayList;
import java.util.List;

public class LookImageActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.look_img_pager)
    ViewPager lookImgPager;

    FragmentManager manager;
    FragmentPagerAdapter pagerAdapter;
    List<Fragment> fragments = new ArrayList<>();
    List<String> pics = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_image);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        final TextView currentImg = (TextView)findViewById(R.id.current_img);
        TextView imgCount = (TextView)findViewById(R.id.img_count);

        // The launching intent must carry extras holding "pics"; without that list, the loop below
        // throws on pics.size().
        pics = this.getIntent().getExtras().getStringArrayList("pics");


        manager = this.getSupportFragmentManager();

        for(int i=0;i<pics.size();i++){
            Fragment fragment = new LookImageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url",pics.get(i));
            fragment.setArguments(bundle);
            fragments.add(fragment);

        }

        // Concatenating with "" passes a String, because setText(int) would treat the number as a
        // resource id.
        imgCount.setText(""+pics.size());



        pagerAdapter = new FragmentPagerAdapter(manager){
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                // The count comes from pics, which matches fragments because the loop above adds
                // exactly one fragment per URL.
                return pics.size();
            }
        };

        lookImgPager.setAdapter(pagerAdapter);

        // A default of -1 means no page was given; the pager then starts at 0 and the current
        // label keeps its layout text. For example, page 2 opens the third image and shows "3".
        int page = this.getIntent().getIntExtra("page",-1);

        if(page!=-1){
            lookImgPager.setCurrentItem(page);
            currentImg.setText(""+(page+1));
        }

        lookImgPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so position 0 is displayed as "1".
                currentImg.setText(""+(position+1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
