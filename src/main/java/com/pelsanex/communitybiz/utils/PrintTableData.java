/*
 * Holds one receipt table for BtPrintUtil: the column definitions, and rows that map each column's
 * key to its cell text. Both lists start empty rather than null.
 */
package com.pelsanex.communitybiz.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 小票上的表格：表头（名称、取值的 key、列宽）和每行的数据（key -> 文字）
 */
public class PrintTableData {
    private List<HeaderLable> headers = new ArrayList<>();
    private List<Map<String, String>> dataList = new ArrayList<>();

    public List<HeaderLable> getHeaders() {
        return headers;
    }

    public void setHeaders(List<HeaderLable> headers) {
        this.headers = headers;
    }

    public List<Map<String, String>> getDataList() {
        return dataList;
    }

    public void setDataList(List<Map<String, String>> dataList) {
        this.dataList = dataList;
    }

    /**
     * 一列：表头文字、数据的 key、列宽（各列按比例分一行的宽度）
     */
    public static class HeaderLable {
        private String label;
        private String key;
        /**
         * A relative weight, not a character count. BtPrintUtil gives each column its share of the
         * 32-character line in proportion to the summed weights.
         */
        private int width;

        public HeaderLable(String label, String key, int width) {
            this.label = label;
            this.key = key;
            this.width = width;
        }

        public String getLabel() {
            return label;
        }

        public String getKey() {
            return key;
        }

        public int getWidth() {
            return width;
        }
    }
}
