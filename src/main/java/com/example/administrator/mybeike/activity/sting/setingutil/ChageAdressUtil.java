/*
 * Maps the shipping-address list reply; each entry carries contact and region strings plus an
 * integer default flag.
 */
package com.example.administrator.mybeike.activity.sting.setingutil;

import java.util.List;

/**
 * 收货地址 GET addresses?access-token=T[&searches[is_default]=1] 的回复
 */
public class ChageAdressUtil {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private int id;

        public int getId() {
            return id;
        }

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

        //1 为默认地址
        private int is_default;

        public int getIs_default() {
            return is_default;
        }

        /**
         * The only setter, so the default flag can be changed in memory without another request;
         * nothing here sends the change to the server.
         */
        public void setIs_default(int is_default) {
            this.is_default = is_default;
        }
    }
}
