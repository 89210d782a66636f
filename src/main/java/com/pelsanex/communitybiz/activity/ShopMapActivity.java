/*
 * Shows a location handed in by the caller as plain latitude and longitude text, with no map.
 * onCreate binds the views, reads the "lat" and "lng" string extras and writes each into its
 * label, and the back button closes the screen.
 */
package com.pelsanex.communitybiz.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelsanex.communitybiz.R;

/**
 * 客户(配送员)位置: 没有地图, 显示传来的经纬度
 */
public class ShopMapActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_lat)
    TextView tvLat;
    @BindView(R.id.tv_lng)
    TextView tvLng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_map);
        // Binding has to follow setContentView, because the bound fields stay null until the
        // layout exists.
        ButterKnife.bind(this);
        titleName.setText("位置");
        String lat = getIntent().getStringExtra("lat");
        String lng = getIntent().getStringExtra("lng");
        // An absent or empty extra shows the unknown label rather than the text "null"; for
        // example, no "lat" extra gives "纬度: 未知".
        tvLat.setText("纬度: " + (TextUtils.isEmpty(lat) ? "未知" : lat));
        tvLng.setText("经度: " + (TextUtils.isEmpty(lng) ? "未知" : lng));
    }

    @OnClick(R.id.title_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }
}
