/*
 * Review photo grid that adds nothing to PhotoAdapter; only the type differs.
 */
package com.pelsanex.communitybiz.adapter;

import android.content.Context;

/**
 * 团购订单评价图片
 */
public class CommonPhotoAdapter extends PhotoAdapter {

    public CommonPhotoAdapter(Context context) {
        super(context);
    }
}
