package com.example.administrator.mybeike.Utils;

//全局标记
public class SetingOverUtil {
    //退出程序时为 true, 回到前台的页面自己关闭
    public static boolean isCloseAll = false;
    //启动时检查一次更新
    public static boolean isUpgrade = false;
    //各个页面头像是否要重新加载, "1" 表示要加载 ([1] 首页/赛事/主页面, [2] 活动, [3] 福利); 开始时都加载一次
    public static String[] isLis = {"1", "1", "1", "1"};
}
