/*
 * Models the goods list reply. Each item is a welfare or activity product with price strings,
 * stock, a collection flag, spec titles, SKUs and a self link. ItemsBean is also the target for a
 * single goods detail reply, so its fields cover both shapes. SKU spec values only arrive once the
 * caller has renamed the spec keys, as described on SkuBean.
 */
package com.example.administrator.mybeike.entity;

import java.util.List;

/**
 * 商品（type 1 福利，type 2 活动）列表 GET goods?…、users/like?type=2 的回复
 * ItemsBean 也单独解析 GET goods/<id>?…&expand=site,skus,standards 的回复
 */
public class MyActivityUtil {
    /**
     * There is no initial value, so this is null unless the reply sets items; check it before
     * iterating.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private int id;

        public int getId() {
            return id;
        }

        private String title;

        public String getTitle() {
            return title;
        }

        //JSON 文本 [{"file":…}]
        private String thumb;

        public String getThumb() {
            return thumb;
        }

        //如 "99.00"
        private String price;

        public String getPrice() {
            return price;
        }

        private String freight;

        public String getFreight() {
            return freight;
        }

        private int inventory;

        public int getInventory() {
            return inventory;
        }

        //当前用户是否收藏
        private boolean is_collection;

        public boolean isIs_collection() {
            return is_collection;
        }

        /**
         * The collection flag is the only writable field in this model, so it can change after
         * parsing while everything else stays as parsed.
         */
        public void setIs_collection(boolean is_collection) {
            this.is_collection = is_collection;
        }

        private List<StandardsBean> standards;

        public List<StandardsBean> getStandards() {
            return standards;
        }

        /**
         * Each SKU has its own price and inventory, apart from the item's, plus its spec values in
         * sku.
         */
        private List<SkusBean> skus;

        public List<SkusBean> getSkus() {
            return skus;
        }

        private LinksBean _links;

        public LinksBean get_links() {
            return _links;
        }
    }

    public static class StandardsBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }

    public static class SkusBean {
        private int id;

        public int getId() {
            return id;
        }

        private String price;

        public String getPrice() {
            return price;
        }

        private int inventory;

        public int getInventory() {
            return inventory;
        }

        private SkuBean sku;

        public SkuBean getSku() {
            return sku;
        }
    }

    /**
     * sku 的键本是规格名，调用处先把第一、二、三个规格名替换成 otheryi、otherer、othersan 再解析
     */
    public static class SkuBean {
        /**
         * Holds the first spec value. If "color" is the first spec name and sku is
         * {"color":"red"}, then after the rename "red" lands here. A spec key that was not renamed
         * has no matching field and is dropped.
         */
        private String otheryi;

        public String getOtheryi() {
            return otheryi;
        }

        private String otherer;

        public String getOtherer() {
            return otherer;
        }

        private String othersan;

        public String getOthersan() {
            return othersan;
        }
    }

    public static class LinksBean {
        private SelfBean self;

        public SelfBean getSelf() {
            return self;
        }
    }

    public static class SelfBean {
        private String href;

        public String getHref() {
            return href;
        }
    }
}
