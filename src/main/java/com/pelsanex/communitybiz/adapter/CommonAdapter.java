/*
 * Renders order lines as name, quantity and price in one shared three-text layout, reading rows
 * from one of two lists chosen by the type given at construction. "product" reads the Product list
 * set by setProducts, and "ziti" reads the ProductList list set by setResult; any other type gives
 * an empty list. The setters swap list references without notifying the view.
 */
package com.pelsanex.communitybiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.model.Product;
import com.pelsanex.communitybiz.model.ProductList;

import java.util.ArrayList;
import java.util.List;

public class CommonAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;

    private List<Product> products = new ArrayList<>();

    private List<ProductList> waimaiResults = new ArrayList<>();
    private String type;

    public CommonAdapter(Context context, String type) {
        this.type = type;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        int count = 0;
        // The count follows only the list that matches type; for example type "ziti" with 2
        // products and 5 results gives 5.
        if ("product".equals(type)) {
            count = products == null ? 0 : products.size();
        } else if ("ziti".equals(type)) {
            count = waimaiResults == null ? 0 : waimaiResults.size();
        }

        return count;

    }

    @Override
    public Object getItem(int i) {
        // For an unknown type this returns Integer 0, though getCount is then 0 as well.
        return "product".equals(type) ? products.get(i) : "ziti".equals(type) ? waimaiResults.get(i) : 0;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.adapter_common, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        if ("product".equals(type)) {
            Product product = products.get(i);
            holder.tvOne.setText(product.product_name);
            // Quantity gets an "X" prefix and price a yuan sign; for example number 2 and price
            // 9.5 display "X2" and "￥9.5".
            holder.tvTwo.setText("X" + product.product_number);
            holder.tvThree.setText("￥" + product.product_price);
        }

        if ("ziti".equals(type)) {
            ProductList productList = waimaiResults.get(i);
            holder.tvOne.setText(productList.product_name);
            holder.tvTwo.setText("X" + productList.product_number);
            holder.tvThree.setText("￥" + productList.product_price);
        }

        return view;
    }

    /**
     * Stores the reference without copying; the new data shows on the next redraw.
     */
    public void setProducts(List<Product> products) {
        this.products = products;

    }

    public void setResult(List<ProductList> result) {
        waimaiResults = result;
    }

    static class ViewHolder {
        @BindView(R.id.tv_one)
        TextView tvOne;
        @BindView(R.id.tv_two)
        TextView tvTwo;
        @BindView(R.id.tv_three)
        TextView tvThree;
        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }

}
