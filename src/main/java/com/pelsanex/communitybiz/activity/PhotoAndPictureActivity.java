/*
 * Edits the text detail of a group-buy item. The field is prefilled from the extra "detail", and
 * on save the trimmed text goes back with RESULT_OK under a different key, "infoDetail". Blank
 * text shows a toast and keeps the screen open, and the back button finishes without setting a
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

import com.github.johnpersano.supertoasts.SuperToast;
import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.utils.MyToast;

/**
 * 团购商品图文详情(描述)编辑
 */
public class PhotoAndPictureActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.et_detail)
    EditText etDetail;
    @BindView(R.id.bt_keep)
    Button btKeep;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_and_picture);
        ButterKnife.bind(this);
        titleName.setText("图文详情");
        String detail = getIntent().getStringExtra("detail");
        // A missing or empty extra leaves the field as the layout defines it.
        if (!TextUtils.isEmpty(detail)) {
            etDetail.setText(detail);
        }
    }

    @OnClick({R.id.title_back, R.id.bt_keep})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.bt_keep:
                String detail = etDetail.getText().toString().trim();
                // Whitespace-only input trims to empty and is rejected, so the caller never
                // receives a blank detail.
                if (TextUtils.isEmpty(detail)) {
                    MyToast.getInstance().showToast(R.string.请将信息补充完整, SuperToast.Background.BLUE);
                    return;
                }
                Intent intent = new Intent();
                // The result key is "infoDetail", not the "detail" key used for input, so callers
                // must read this one.
                intent.putExtra("infoDetail", detail);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
