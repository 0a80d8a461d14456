/*
 * Holds the product page reply: amounts, fee and price as strings plus two lists of nested row
 * types. The getters return the very list objects that were set, so a change made through
 * getMyProduct or getProductList is seen by every holder of this bean. The two static nested
 * classes hold the rows of those lists, with a getter and a setter per field, and use nothing from
 * the outer class. No field is checked or derived from another, so every value shows exactly what
 * was set.
 */
package com.dorrazo.app.bean;

import java.util.List;

/**
 * Product page payload. Amounts, fee and price are strings; both lists are stored by reference
 * and are null until set.
 */
public class ProductDataBean {
    /**
     * fee and price are text and never parsed here, so "0.10" keeps its trailing zero.
     */
    private String fee;
    /**
     * foAmount and foAmountTips are separate strings; the tips text is not derived from the
     * amount, so setting one leaves the other as it was.
     */
    private String foAmount;
    private String foAmountTips;
    /**
     * Null until set, so anything iterating it has to handle null as well as an empty list.
     */
    private List<MyProductBean> myProduct;
    /**
     * opsAmount, opsTodayAmount and opsUsedAmount are stored independently; nothing checks that
     * the used or today values fit within opsAmount.
     */
    private String opsAmount;
    private String opsAmountTips;
    private String opsTodayAmount;
    private String opsUsedAmount;
    private String price;
    /**
     * Like myProduct, null until set, so anything iterating it has to handle null as well as an
     * empty list.
     */
    private List<ProductListBean> productList;

    public String getFee() {
        return fee;
    }

    public String getFoAmount() {
        return foAmount;
    }

    public String getFoAmountTips() {
        return foAmountTips;
    }

    public List<MyProductBean> getMyProduct() {
        return myProduct;
    }

    public String getOpsAmount() {
        return opsAmount;
    }

    public String getOpsAmountTips() {
        return opsAmountTips;
    }

    public String getOpsTodayAmount() {
        return opsTodayAmount;
    }

    public String getOpsUsedAmount() {
        return opsUsedAmount;
    }

    public String getPrice() {
        return price;
    }

    public List<ProductListBean> getProductList() {
        return productList;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setFoAmount(String foAmount) {
        this.foAmount = foAmount;
    }

    public void setFoAmountTips(String foAmountTips) {
        this.foAmountTips = foAmountTips;
    }

    /**
     * Keeps the caller's list object, so adding to that list afterwards changes what getMyProduct
     * returns.
     */
    public void setMyProduct(List<MyProductBean> myProduct) {
        this.myProduct = myProduct;
    }

    public void setOpsAmount(String opsAmount) {
        this.opsAmount = opsAmount;
    }

    public void setOpsAmountTips(String opsAmountTips) {
        this.opsAmountTips = opsAmountTips;
    }

    public void setOpsTodayAmount(String opsTodayAmount) {
        this.opsTodayAmount = opsTodayAmount;
    }

    public void setOpsUsedAmount(String opsUsedAmount) {
        this.opsUsedAmount = opsUsedAmount;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Keeps the caller's list object, so later changes to it show through getProductList.
     */
    public void setProductList(List<ProductListBean> productList) {
        this.productList = productList;
    }

    /**
     * One owned machine. buyTime is a long defaulting to 0; day and allDay are strings.
     */
    public static class MyProductBean {
        /**
         * day and allDay stay text, so "9" compares greater than "30" unless both are parsed
         * first.
         */
        private String allDay;
        /**
         * A row sent without buyTime cannot be told apart from one whose buyTime is 0.
         */
        private long buyTime;
        private String day;
        /**
         * income stays text, keeping the server's decimals.
         */
        private String income;
        private String name;

        public String getAllDay() {
            return allDay;
        }

        public long getBuyTime() {
            return buyTime;
        }

        public String getDay() {
            return day;
        }

        public String getIncome() {
            return income;
        }

        public String getName() {
            return name;
        }

        public void setAllDay(String allDay) {
            this.allDay = allDay;
        }

        public void setBuyTime(long buyTime) {
            this.buyTime = buyTime;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * One machine on sale. price and profit are strings; purchasable defaults to false.
     */
    public static class ProductListBean {
        /**
         * Kept as text and never parsed here.
         */
        private String id;
        private String name;
        private String price;
        private String profit;
        /**
         * A row sent without purchasable reads false, the same as one explicitly marked not
         * purchasable.
         */
        private boolean purchasable;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getProfit() {
            return profit;
        }

        public boolean isPurchasable() {
            return purchasable;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProfit(String profit) {
            this.profit = profit;
        }

        public void setPurchasable(boolean purchasable) {
            this.purchasable = purchasable;
        }
    }
}
