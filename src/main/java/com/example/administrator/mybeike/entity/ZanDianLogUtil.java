package com.example.administrator.mybeike.entity;

/**
 * 球队 logo 对象 {"file":…}，调用处只解析不读取
 */
public class ZanDianLogUtil {
}
