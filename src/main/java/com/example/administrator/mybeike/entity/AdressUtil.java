package com.example.administrator.mybeike.entity;

import com.example.administrator.mybeike.activity.sting.setingutil.ChageAdressUtil;

/**
 * 收货地址列表 GET addresses?access-token=T 的回复 (和 ChageAdressUtil 同一个样子)
 */
public class AdressUtil extends ChageAdressUtil {
}
