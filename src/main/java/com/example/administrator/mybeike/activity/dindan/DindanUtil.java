/*
 * Maps the order-list reply to a list of orders, each with id, number, type, status, amount,
 * creation time and a nested list of items. Several fields arrive as strings of JSON rather than
 * objects, so contact_info, goods_info and sku_info must each be parsed a second time, goods_info
 * into one of the two child-item classes.
 */
package com.example.administrator.mybeike.activity.dindan;

import java.util.List;

/**
 * 订单列表 GET orders?…&expand=item 的回复
 */
public class DindanUtil {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private int id;

        public int getId() {
            return id;
        }

        private String number;

        public String getNumber() {
            return number;
        }

        //1 福利，2 活动
        private int type;

        public int getType() {
            return type;
        }

        //1 未付款，2 已付款，3 已发货，4 已收货，5 已关闭
        private int status;

        public int getStatus() {
            return status;
        }

        /**
         * Kept as the reply's string, so any arithmetic on it must parse it first.
         */
        private String payment_amount;

        public String getPayment_amount() {
            return payment_amount;
        }

        //物流信息，null 表示没有
        private String post_info;

        public String getPost_info() {
            return post_info;
        }

        //JSON 文本 [{"name":…,"mobile":…,"province":…,…}]
        private String contact_info;

        public String getContact_info() {
            return contact_info;
        }

        private int create_time;

        public int getCreate_time() {
            return create_time;
        }

        /**
         * One order can hold several items; each carries its own amount and goods and sku text.
         */
        private List<ItemBean> item;

        public List<ItemBean> getItem() {
            return item;
        }
    }

    public static class ItemBean {
        private int amount;

        public int getAmount() {
            return amount;
        }

        //JSON 文本，按 DindanFuliChildenUtil / DindanActivityChildenUtil 解析
        private String goods_info;

        public String getGoods_info() {
            return goods_info;
        }

        //JSON 文本 {"sku":{…}}
        private String sku_info;

        public String getSku_info() {
            return sku_info;
        }
    }
}
