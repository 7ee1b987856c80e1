/*
 * Reply to placing an order: a status, and in message the new order id and the amount payable.
 * accountPayable is an int, so 99 means 99 whole yuan.
 */
package com.example.administrator.mybeike.entity;

/**
 * 下单 POST orders 的回复
 * {"status":1,"message":{"order_id":1,"accountPayable":99}}，accountPayable 为整元
 */
public class PlayOKUtil {
    private int status;

    public int getStatus() {
        return status;
    }

    private MessageBean message;

    public MessageBean getMessage() {
        return message;
    }

    public static class MessageBean {
        private int order_id;

        public int getOrder_id() {
            return order_id;
        }

        private int accountPayable;

        public int getAccountPayable() {
            return accountPayable;
        }
    }
}
