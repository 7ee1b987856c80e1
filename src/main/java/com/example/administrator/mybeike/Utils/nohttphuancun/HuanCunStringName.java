/*
 * Pairs four cache key strings with request ids 1 to 4, in the form HuanCunHellper takes as its
 * CacheKeyid and whatid arguments. Each key string equals its constant's name.
 */
package com.example.administrator.mybeike.Utils.nohttphuancun;

public class HuanCunStringName {
    /**
     * 福利列表
     */
    public final static String HC_FuliList = "HC_FuliList";//福利列表
    public final static int HC_FuliList_1 = 1;

    /**
     * 福利列推荐
     */
    public final static String HC_FuliTuiJian = "HC_FuliTuiJian";
    public final static int HC_FuliTuiJian_2 = 2;

    /**
     * 活动首页列表
     */
    public final static String HC_Activity = "HC_Activity";
    public final static int HC_Activity_3 = 3;

    /**
     * 活动我的列表
     */
    public final static String HC_ActivityMY = "HC_ActivityMY";
    public final static int HC_ActivityMY_4 = 4;
}
