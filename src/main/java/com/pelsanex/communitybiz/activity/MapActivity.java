/*
 * Collects a shop address typed in by the user: a title, an optional detail line, a latitude and a
 * longitude. confirm checks these values and packs them into a PoiItem, which goes back to the
 * caller under the extra "item" with RESULT_OK. Missing required fields or out-of-range
 * coordinates show a toast and keep the screen open, and the back button leaves without setting a
 * result.
 */
package com.pelsanex.communitybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.github.johnpersano.supertoasts.SuperToast;
import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.utils.MyToast;

/**
 * 选择商家地址: 没有地图和地点搜索, 由用户输入地址和经纬度, 以 PoiItem "item" 返回
 */
public class MapActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.et_address_title)
    EditText etAddressTitle;
    @BindView(R.id.et_address_detail)
    EditText etAddressDetail;
    @BindView(R.id.et_lat)
    EditText etLat;
    @BindView(R.id.et_lng)
    EditText etLng;
    @BindView(R.id.bt_confirm)
    Button btConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        ButterKnife.bind(this);
        titleName.setText("商家地址");
    }

    @OnClick({R.id.title_back, R.id.bt_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.bt_confirm:
                confirm();
                break;
        }
    }

    /**
     * The detail field is the only optional input. Title, latitude and longitude must all be
     * non-empty after trimming.
     */
    private void confirm() {
        String title = etAddressTitle.getText().toString().trim();
        String detail = etAddressDetail.getText().toString().trim();
        String lat = etLat.getText().toString().trim();
        String lng = etLng.getText().toString().trim();
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            MyToast.getInstance().showToast(getString(R.string.请将信息补充完整), SuperToast.Background.BLUE);
            return;
        }
        double latitude;
        double longitude;
        // A parse failure is turned into NaN so that the single range check below rejects both
        // malformed and out-of-range input.
        try {
            latitude = Double.parseDouble(lat);
            longitude = Double.parseDouble(lng);
        } catch (NumberFormatException e) {
            latitude = Double.NaN;
            longitude = Double.NaN;
        }
        // The negated <= form rejects NaN, because every comparison with NaN is false. For
        // example, "91" gives |91| > 90 and is rejected, "-33.5" and "121.4" pass, and "abc"
        // becomes NaN and is rejected. Parsed infinities also fail the check.
        if (!(Math.abs(latitude) <= 90) || !(Math.abs(longitude) <= 180)) {
            MyToast.getInstance().showToast("无效的经纬度", SuperToast.Background.BLUE);
            return;
        }
        PoiItem item = new PoiItem("", new LatLonPoint(latitude, longitude), title, detail);
        Intent intent = new Intent();
        // The caller reads the result back under the key "item".
        intent.putExtra("item", item);
        setResult(RESULT_OK, intent);
        finish();
    }
}
