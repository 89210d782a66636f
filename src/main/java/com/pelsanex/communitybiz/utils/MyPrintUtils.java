/*
 * Turns one order into a printed receipt by adding blocks to the given print helper in a fixed
 * top-to-bottom order: shop header, order number and time, payment line, a three-column product
 * table, extra fees, amount paid, note and delivery contact. Nothing is sent until util.print()
 * runs as the last step, so an exception thrown earlier leaves the receipt unprinted.
 */
package com.pelsanex.communitybiz.utils;

import android.content.Context;
import android.text.TextUtils;

import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.model.Data;
import com.pelsanex.communitybiz.model.Product;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyPrintUtils {

    /**
     * 打印订单
     *
     * @param context 上下文
     * @param util    打印工具类
     * @param data    数据
     */
    public static void print(Context context, BtPrintUtil util, Data data) {
        util.addSeparate(2);

        // Every occurrence of 商户端 is removed from the app name before it is printed.
        util.addName(context.getString(R.string.app_name).replace("商户端", ""));
        util.addTitle(data.shop_title, true);
        util.addSeparate(2);
        util.addCustomSplitLine(16);
        util.addLineText("订单号：" + data.order_id);
        String time = Utils.convertDate(data.dateline, "MM-dd HH:mm");
        util.addLineText("订单时间：" + time);

        // An online_pay of "0" means cash on delivery. Otherwise pay_code picks the label, and a
        // pay_status of "1" adds the paid string while any other status adds the unpaid one. A
        // pay_code other than the three listed prints no payment line.
        if ("0".equals(data.online_pay)) {
            util.addLineText("支付方式：货到付款");
        } else {
            if ("wxpay".equals(data.pay_code)) {
                util.addLineText("支付方式：微信支付" + ("1".equals(data.pay_status) ? context.getString(R.string.已支付) : context.getString(R.string.未支付)));
            } else if ("alipay".equals(data.pay_code)) {
                util.addLineText("支付方式：支付宝支付" + ("1".equals(data.pay_status) ? context.getString(R.string.已支付) : context.getString(R.string.未支付)));
            } else if ("money".equals(data.pay_code)) {
                util.addLineText("支付方式：余额支付" + ("1".equals(data.pay_status) ? context.getString(R.string.已支付) : context.getString(R.string.未支付)));
            }
        }

        util.addCustomSplitLine(16);
        PrintTableData tableData = new PrintTableData();
        List<PrintTableData.HeaderLable> headerList = new ArrayList<>();
        // The second argument of each header, goodsNo, num or uPrice, is the key each row map
        // below is filled under, so the two must stay in step.
        headerList.add(new PrintTableData.HeaderLable("商品", "goodsNo", 8));
        headerList.add(new PrintTableData.HeaderLable("数量", "num", 4));
        headerList.add(new PrintTableData.HeaderLable("单价", "uPrice", 6));
        tableData.setHeaders(headerList);
        List<Map<String, String>> dataList = new ArrayList<>();

        List<Product> list = data.products;
        for (int i = 0; i < list.size(); i++) {
            Product productDetail = list.get(i);
            Map<String, String> map = new HashMap<>();
            map.put("goodsNo", productDetail.product_name);
            // Quantity gets an x prefix, so a product_number of "3" prints as x3.
            map.put("num", "x" + productDetail.product_number);
            map.put("uPrice", productDetail.product_price);

            dataList.add(map);
        }
        tableData.setDataList(dataList);
        util.addTableData(tableData);

        util.addLineText("----------- 其它费用 ----------");
        // Each fee prints only when its field is non-null and parses above zero, so "0" or "0.00"
        // is skipped, and the string is printed as given. A non-numeric value makes
        // Float.parseFloat throw NumberFormatException, which aborts the whole receipt.
        if (data.freight != null && Float.parseFloat(data.freight) > 0) {
            util.addLineText("配送费： ￥" + data.freight);
        }
        if (data.package_price != null && Float.parseFloat(data.package_price) > 0) {
            util.addLineText("打包费： ￥" + data.package_price);
        }
        if (data.first_youhui != null && Float.parseFloat(data.first_youhui) > 0) {
            util.addLineText("首单优惠： -￥" + data.first_youhui);
        }
        if (data.order_youhui != null && Float.parseFloat(data.order_youhui) > 0) {
            util.addLineText("满减优惠： -￥" + data.order_youhui);
        }
        util.addCustomSplitLine(16);
        util.addBoldContent("实付：￥" + data.amount, true);

        if (!Utils.isEmpty(data.intro)) {
            util.addBoldContent("备注：" + data.intro, true);
        }

        util.addCustomSplitLine(16);
        if (TextUtils.isEmpty(data.house)) {
            util.addBoldContent(data.addr, true);
        } else {
            // house is joined to addr with no separator, so "Block A" and "3-201" print as "Block
            // A3-201".
            util.addBoldContent(data.addr + data.house, true);
        }
        util.addBoldContent(data.contact, true);
        util.addBoldContent(data.mobile, true);
        util.addSeparate(3);

        util.print();
    }
}
