package com.example.administrator.mybeike.activity.fuliacitivy;

import com.example.administrator.mybeike.entity.MyActivityUtil;

/**
 * 单个商品 GET goods/<id>?… 的回复，与 MyActivityUtil.ItemsBean 相同
 */
public class FulliUtil extends MyActivityUtil.ItemsBean {
}
