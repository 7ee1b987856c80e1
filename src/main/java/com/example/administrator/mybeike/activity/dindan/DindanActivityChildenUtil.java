/*
 * Holds the parsed goods_info of an activity order item: the parent's title, price and thumb
 * strings plus a nested activity block with address, start and end times and purchase notes, all
 * kept as strings.
 */
package com.example.administrator.mybeike.activity.dindan;

/**
 * 活动订单项的 goods_info 文本 {"title":…,"price":…,"thumb":…,"activity":{…}}
 */
public class DindanActivityChildenUtil extends DindanFuliChildenUtil {
    private ActivityBean activity;

    public ActivityBean getActivity() {
        return activity;
    }

    public static class ActivityBean {
        private String address;

        public String getAddress() {
            return address;
        }

        //Unix 秒，调用处用 Integer.valueOf 转换
        private String start_time;

        public String getStart_time() {
            return start_time;
        }

        private String end_time;

        public String getEnd_time() {
            return end_time;
        }

        private String purchase_notes;

        public String getPurchase_notes() {
            return purchase_notes;
        }
    }
}
