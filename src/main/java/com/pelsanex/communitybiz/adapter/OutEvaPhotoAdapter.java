/*
 * Delivery-review photo grid that behaves exactly as PhotoAdapter; EvaluationAdapter creates one
 * for each row.
 */
package com.pelsanex.communitybiz.adapter;

import android.content.Context;

/**
 * 外卖评价图片
 */
public class OutEvaPhotoAdapter extends PhotoAdapter {

    public OutEvaPhotoAdapter(Context context) {
        super(context);
    }
}
