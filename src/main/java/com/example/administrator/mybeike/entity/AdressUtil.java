package com.example.administrator.mybeike.entity;

import java.util.List;

/**
 * 收货地址列表 GET addresses?access-token=T 的回复
 */
public class AdressUtil {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String name;

        public String getName() {
            return name;
        }

        private String mobile;

        public String getMobile() {
            return mobile;
        }

        private String province;

        public String getProvince() {
            return province;
        }

        private String city;

        public String getCity() {
            return city;
        }

        private String county;

        public String getCounty() {
            return county;
        }

        private String address;

        public String getAddress() {
            return address;
        }
    }
}
