/*
 * Shows an album menu with a title, a back button and two rows. Each row opens the same
 * EviAlbumActivity and tells it which album to show through a string "type" extra. Views must be
 * bound before initData, because initData writes the title into the bound titleName field.
 */
package com.pelsanex.communitybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelsanex.communitybiz.R;

public class AlbumManagerActivity extends BaseActivity {
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.ll_product_album)
    LinearLayout llProductAlbum;
    @BindView(R.id.ll_evi_album)
    LinearLayout llEviAlbum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ablum);
        // Must follow setContentView, since the views are looked up in the layout that call
        // inflates.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText(R.string.相册管理);
    }


    /**
     * One handler serves all three ids and switches on the clicked view's id. Any other id falls
     * through and does nothing.
     */
    @OnClick({R.id.title_back, R.id.ll_evi_album,R.id.ll_product_album})
    public void onClick(View view) {
        Intent intent =  new Intent();

        switch (view.getId()) {
            case R.id.ll_evi_album:
                intent.setClass(AlbumManagerActivity.this,EviAlbumActivity.class);
                // Only this string extra separates the two rows: "1" here and "2" for the product
                // row below.
                intent.putExtra("type","1");
                startActivity(intent);
                break;
            case R.id.ll_product_album:
                intent.setClass(AlbumManagerActivity.this,EviAlbumActivity.class);
                intent.putExtra("type","2");
                startActivity(intent);
                break;
            case R.id.title_back:
                finish();
                break;

        }
    }
}
