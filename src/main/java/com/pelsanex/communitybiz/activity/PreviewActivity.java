/*
 * Shows the photos in the shared Global.selectedPhotos list: a single photo goes into one
 * ImageView, while several go into a ViewPager that pages through them endlessly. initView builds
 * one ImageView per photo up front and starts its Glide load, and the adapter reuses those views
 * by taking the page position modulo the photo count. A "path" extra equal to "load" makes each
 * entry load as a local File rather than as a plain string.
 */
package com.pelsanex.communitybiz.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.model.Global;

import java.io.File;
import java.util.List;

/**
 * 预览照片页面
 */
public class PreviewActivity extends BaseActivity implements View.OnClickListener {

	private ImageView mBack;
	private TextView mTitleName;
	private String path;
	ViewPager viewPager;// 滑动的viewpage
	ImageView mTouchView;
	private ImageView[] mImageViews;// 显示的图片

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preview);
		initView();
	}


	protected void initView() {

		mBack = (ImageView) findViewById(R.id.title_back);
		mBack.setOnClickListener(this);
		path = getIntent().getStringExtra("path");
		mTitleName = (TextView) findViewById(R.id.title_name);
		mTitleName.setText("预览照片");

		viewPager = (ViewPager) findViewById(R.id.viewPager);
		mTouchView = (ImageView) findViewById(R.id.preview_touchview);
		if (Global.selectedPhotos.size() == 1) {
			viewPager.setVisibility(View.GONE);
			mTouchView.setVisibility(View.VISIBLE);


			if (!TextUtils.isEmpty(path) && path.equals("load")) {
				Glide.with(this).load(new File(Global.selectedPhotos.get(0))).into(mTouchView);
			} else {
				Glide.with(this).load(Global.selectedPhotos.get(0)).into(mTouchView);
			}
		} else {
			mTouchView.setVisibility(View.GONE);
			viewPager.setVisibility(View.VISIBLE);
		}
		mImageViews = new ImageView[Global.selectedPhotos.size()];
		for (int i = 0; i < mImageViews.length; i++) {
			ImageView imageView = new ImageView(this);
			mImageViews[i] = imageView;
			if (!TextUtils.isEmpty(path) && path.equals("load")) {
				Glide.with(this).load(new File(Global.selectedPhotos.get(i))).into(imageView);
			} else {
				Glide.with(this).load(Global.selectedPhotos.get(i)).into(imageView);
			}
		}
		viewPager.setAdapter(new MyAdapter());// 设置适配器
		// Starting at count*100 lands on a multiple of the count, so the first page shows photo 0
		// with room to swipe back; with 3 photos it starts at 300, and swiping back reaches 299 %
		// 3, photo 2.
		viewPager.setCurrentItem(Global.selectedPhotos.size() * 100);// 设置初始位置
	}


	/**
	 * 滑动页适配器
	 */
	private class MyAdapter extends PagerAdapter {
		private Context context;
		List<String> photos;

		@Override
		public int getCount() {

			// A near-unbounded count makes the pager seem endless; the real photos repeat through
			// the modulo in instantiateItem.
			return Integer.MAX_VALUE;

		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
		}

		@Override
		public Object instantiateItem(View container, int position) {
			try {
				View view = mImageViews[position % mImageViews.length];
				// The same ImageView can be requested for several positions, for example 201 and
				// 203 with 2 photos, so it is detached from its current parent first; adding a
				// view that already has a parent throws.
				if (view.getParent() != null) {
					((ViewGroup) view.getParent()).removeView(view);
				}
				((ViewPager) container)
						.addView(view, 0);
			} catch (Exception e) {

			}

			// The view itself is the page key, which isViewFromObject matches by identity.
			return mImageViews[position % mImageViews.length];
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.title_back:
				finish();
				break;

		}
	}
}
