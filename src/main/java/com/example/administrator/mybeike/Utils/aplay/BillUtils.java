/*
 * Builds merchant order numbers from the local time to the millisecond.
 */
package com.example.administrator.mybeike.Utils.aplay;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * 商户订单号
 */
public class BillUtils {

    /**
     * 时间(精确到毫秒, 17位) + 3位随机数, 共20位数字
     */
    public static String genBillNum() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA);
        // nextInt(900) gives 0 to 899, so the suffix is always three digits, 100 to 999.
        return format.format(new Date()) + (100 + new Random().nextInt(900));
    }
}
