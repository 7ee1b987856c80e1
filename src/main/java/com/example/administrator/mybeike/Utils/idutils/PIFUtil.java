/*
 * Loads the current skin description. PIFuID reads the skin id saved by SharePreencePiFu and
 * builds the path PiFuString.wenjianurl + id + "/" + MyJsonTXT. It reads that file with
 * FilejsonString and lets Gson map the JSON onto PIFuUtilContent, whose string fields match the
 * JSON keys by name. Nothing is cached, so each call reads the preferences and the file again.
 */
package com.example.administrator.mybeike.Utils.idutils;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

public class PIFUtil {
    /**
     * One Gson instance is reused by every PIFuID call.
     */
    static Gson gson = new Gson();

    /**
     * Returns null when an exception is thrown, and also when the file is missing or empty, since
     * FileJosn then gives "" and Gson maps empty input to null; callers must check for null.
     */
    public static PIFuUtilContent PIFuID(Context context) {
        PIFuUtilContent piFuUtilContent = null;
        try {
            // The id is read twice, once for this log line and once for the path.
            Log.e("piFuUtilContent_id", SharePreencePiFu.GetCreatePIFUID(context) + "{===}");
            // With id "nantong" the path is <external storage>/beike/nantong/josntxt.txt; with no
            // saved id it becomes <external storage>/beike//josntxt.txt.
            piFuUtilContent =
                    gson.fromJson(FilejsonString.FileJosn(
                            PiFuString.wenjianurl +
                                    SharePreencePiFu.GetCreatePIFUID(context) +
                                    "/" + PiFuString.MyJsonTXT), PIFuUtilContent.class);


        } catch (Exception e) {

        }

        return piFuUtilContent;
    }


    /**
     * Plain holder filled by Gson, which sets the private fields by reflection, so parsing does
     * not go through the setters; any key missing from the JSON leaves its field null.
     */
    public static class PIFuUtilContent {
        /**
         * Field names must equal the JSON keys; renaming one stops that key from being read.
         */
        private String name;

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * Fields are declared between their accessors rather than in one block; declaration order
         * does not affect Gson mapping.
         */
        private String imgicon;
        private String qiuduicon;

        public void setQiuduicon(String qiuduicon) {
            this.qiuduicon = qiuduicon;
        }

        public String getQiuduicon() {
            return qiuduicon;
        }

        /**
         * Kept as the raw JSON string; no parsing happens here.
         */
        private String color;

        public void setColor(String colorNum) {
            this.color = colorNum;
        }

        public String getColor() {
            return color;
        }

        public void setImgicon(String imgicon) {
            this.imgicon = imgicon;
        }

        public String getImgicon() {
            return imgicon;
        }

        /**
         * homeup/homeclick start a run of up/click pairs repeated for saishi, activity, shangchen,
         * kefu, shoucang, other and othertwo, all plain strings.
         */
        private String homeup;

        public void setHomeup(String homeup) {
            this.homeup = homeup;
        }

        public String getHomeup() {
            return homeup;
        }

        private String homeclick;

        public void setHomeclick(String homeclick) {
            this.homeclick = homeclick;
        }

        public String getHomeclick() {
            return homeclick;
        }

        private String saishiup;

        public void setSaishiup(String saishiup) {
            this.saishiup = saishiup;
        }

        public String getSaishiup() {
            return saishiup;
        }

        private String saishiclick;

        public void setSaishiclick(String saishiclick) {
            this.saishiclick = saishiclick;
        }

        public String getSaishiclick() {
            return saishiclick;
        }

        private String activityup;

        public void setActivityup(String activityup) {
            this.activityup = activityup;
        }

        public String getActivityup() {
            return activityup;
        }

        private String activityclick;

        public void setActivityclick(String activityclick) {
            this.activityclick = activityclick;
        }

        public String getActivityclick() {
            return activityclick;
        }

        private String shangchenup;

        public void setShangchenup(String shangchenup) {
            this.shangchenup = shangchenup;
        }

        public String getShangchenup() {
            return shangchenup;
        }

        private String shangchenclick;

        public void setShangchenclick(String shangchenclick) {
            this.shangchenclick = shangchenclick;
        }

        public String getShangchenclick() {
            return shangchenclick;
        }

        private String kefuup;

        public void setKefuup(String kefuup) {
            this.kefuup = kefuup;
        }

        public String getKefuup() {
            return kefuup;
        }

        private String kefuclick;

        public void setKefuclick(String kefuclick) {
            this.kefuclick = kefuclick;
        }

        public String getKefuclick() {
            return kefuclick;
        }

        private String shoucangup;

        public void setShoucangup(String shoucangup) {
            this.shoucangup = shoucangup;
        }

        public String getShoucangup() {
            return shoucangup;
        }

        private String shoucangclick;

        public void setShoucangclick(String shoucangclick) {
            this.shoucangclick = shoucangclick;
        }

        public String getShoucangclick() {
            return shoucangclick;
        }

        private String otherup;

        public void setOtherup(String otherup) {
            this.otherup = otherup;
        }

        public String getOtherup() {
            return otherup;
        }

        private String otherclick;

        public void setOtherclick(String otherclick) {
            this.otherclick = otherclick;
        }

        public String getOtherclick() {
            return otherclick;
        }

        private String othertwoup;

        public void setOthertwoup(String othertwoup) {
            this.othertwoup = othertwoup;
        }

        public String getOthertwoup() {
            return othertwoup;
        }

        private String othertwoclick;

        public void setOthertwoclick(String othertwoclick) {
            this.othertwoclick = othertwoclick;
        }

        public String getOthertwoclick() {
            return othertwoclick;
        }
    }
}
