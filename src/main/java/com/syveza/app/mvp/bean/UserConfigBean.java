/*
 * Wraps code and msg around a DataBean of flags and a prompt video. Only showFirstVipPrompt has a
 * setter, so it alone can be changed locally after loading.
 */
package com.syveza.app.mvp.bean;

/**
 * 用户配置，同时存于 MyApplication 与 LiveDataBus 的 "user_config"
 */
public class UserConfigBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Primitive flags read false when they are not set.
         */
        private boolean canPayCheckIn;
        private boolean showFirstRechargePrompt;
        private boolean showFirstVipPrompt;
        /**
         * Boxed Boolean, so it can be null; unboxing it to a boolean while null throws a
         * NullPointerException.
         */
        private Boolean level1;
        private String firstRechargePromptVideo;

        public boolean getCanPayCheckIn() {
            return canPayCheckIn;
        }

        public boolean getShowFirstRechargePrompt() {
            return showFirstRechargePrompt;
        }

        public boolean getShowFirstVipPrompt() {
            return showFirstVipPrompt;
        }

        public void setShowFirstVipPrompt(boolean showFirstVipPrompt) {
            this.showFirstVipPrompt = showFirstVipPrompt;
        }

        public Boolean getLevel1() {
            return level1;
        }

        public String getFirstRechargePromptVideo() {
            return firstRechargePromptVideo;
        }
    }
}
