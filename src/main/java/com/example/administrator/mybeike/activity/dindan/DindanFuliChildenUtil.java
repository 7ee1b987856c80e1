/*
 * Holds the parsed goods_info of an order item as three strings; thumb is itself JSON text and
 * needs a second parse before use.
 */
package com.example.administrator.mybeike.activity.dindan;

/**
 * 福利订单项的 goods_info 文本 {"title":…,"price":…,"thumb":…}
 */
public class DindanFuliChildenUtil {
    private String title;

    public String getTitle() {
        return title;
    }

    private String price;

    public String getPrice() {
        return price;
    }

    //JSON 文本 [{"file":…}]
    private String thumb;

    public String getThumb() {
        return thumb;
    }
}
