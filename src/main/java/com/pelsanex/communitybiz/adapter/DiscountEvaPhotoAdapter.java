/*
 * A PhotoAdapter with nothing of its own; every behaviour is inherited.
 */
package com.pelsanex.communitybiz.adapter;

import android.content.Context;

/**
 * 优惠买单（特价）用户评价图片
 */
public class DiscountEvaPhotoAdapter extends PhotoAdapter {

    public DiscountEvaPhotoAdapter(Context context) {
        super(context);
    }
}
