/*
 * DataBean wraps the list of items, and each item carries its amounts and its payment channels.
 * Each channel pairs channel info with a price. Only DataBean has a setter; every other class
 * exposes getters only.
 */
package com.syveza.app.mvp.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 价格列表（金币与 VIP 共用）
 */
public class RechargeBean {

    public static class DataBean {
        private List<RechargeItemBean> list;

        public List<RechargeItemBean> getList() {
            return list;
        }

        public void setList(List<RechargeItemBean> list) {
            this.list = list;
        }
    }

    public static class RechargeItemBean {
        private long id;
        /**
         * BigDecimal keeps exact decimal digits. Compare with compareTo, because equals also
         * compares scale, so 1.0 and 1.00 differ.
         */
        private BigDecimal money;
        private long gold;
        private long bonus;
        private long firstGoldBonus;
        private String iapProductId;
        private String specialPriceId;
        private int vipDays;
        /**
         * May be null. RechargePayTypeDialog then shows no channel rows.
         */
        private List<ChannelBean> channelList;

        public long getId() {
            return id;
        }

        public BigDecimal getMoney() {
            return money;
        }

        public long getGold() {
            return gold;
        }

        public long getBonus() {
            return bonus;
        }

        public long getFirstGoldBonus() {
            return firstGoldBonus;
        }

        public String getIapProductId() {
            return iapProductId;
        }

        public String getSpecialPriceId() {
            return specialPriceId;
        }

        public int getVipDays() {
            return vipDays;
        }

        public List<ChannelBean> getChannelList() {
            return channelList;
        }
    }

    public static class ChannelBean {
        /**
         * One payment route for the item. RechargePayTypeDialog shows one row per entry.
         */
        private ChannelInfo channel;
        private PriceBean price;

        public ChannelInfo getChannel() {
            return channel;
        }

        public PriceBean getPrice() {
            return price;
        }
    }

    public static class ChannelInfo {
        private long id;
        private String channelName;
        private String subChannelName;

        public long getId() {
            return id;
        }

        public String getChannelName() {
            return channelName;
        }

        public String getSubChannelName() {
            return subChannelName;
        }

        // Google Play 内购渠道
        public boolean isGooglePay() {
            // Both names must match exactly, case included. equals is called on the literals, so a
            // null name gives false instead of throwing.
            return "google".equals(channelName) && "play".equals(subChannelName);
        }
    }

    public static class PriceBean {
        /**
         * The currency symbol is stored apart from the amounts, so display code has to join them.
         */
        private String symbol;
        private BigDecimal money;
        private BigDecimal originalMoney;

        public String getSymbol() {
            return symbol;
        }

        public BigDecimal getMoney() {
            return money;
        }

        public BigDecimal getOriginalMoney() {
            return originalMoney;
        }
    }
}
