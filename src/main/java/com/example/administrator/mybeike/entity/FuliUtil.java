package com.example.administrator.mybeike.entity;

/**
 * 福利商品列表 GET goods?searches[type]=1…、users/like?type=2&searches[type]=1 的回复
 * 与 MyActivityUtil 是同一种商品列表
 */
public class FuliUtil extends MyActivityUtil {
}
