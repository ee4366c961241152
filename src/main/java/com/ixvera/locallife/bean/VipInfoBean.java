/*
 * Holds the member home-page data: card state and level counters as ints, money and dates as
 * strings, plus nested lists of card prices and banner images. Nothing here changes after parsing,
 * and callers only read it to fill the member screen.
 */
package com.ixvera.locallife.bean;

import java.util.List;

/**
 * 会员首页：用户的会员卡（vip_type 0 未开通）、等级、星级、可省金额、有效期，卡价与轮播图
 */
public class VipInfoBean {

    private String user_nickname;
    private String economize;
    private String vip_gift_post;
    /**
     * vip_type is an int, so the not-opened value 0 is also what an unset field holds.
     */
    private int vip_type;
    private int user_level;
    /**
     * upgrade_num and now_num default to 0, so any progress ratio built from them needs a zero
     * check on upgrade_num.
     */
    private int upgrade_num;
    private int now_num;
    private String vip_end_time;
    private String vip_money;
    private String all_integral;
    /**
     * Both lists have no default and are null when the data does not carry them.
     */
    private List<VipMoneyListBean> vip_money_list;
    private List<ThumbBean> thumb;

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getEconomize() {
        return economize;
    }

    public String getVip_gift_post() {
        return vip_gift_post;
    }

    public int getVip_type() {
        return vip_type;
    }

    public int getUser_level() {
        return user_level;
    }

    public int getUpgrade_num() {
        return upgrade_num;
    }

    public int getNow_num() {
        return now_num;
    }

    public String getVip_end_time() {
        return vip_end_time;
    }

    public String getVip_money() {
        return vip_money;
    }

    public String getAll_integral() {
        return all_integral;
    }

    public List<VipMoneyListBean> getVip_money_list() {
        return vip_money_list;
    }

    public List<ThumbBean> getThumb() {
        return thumb;
    }

    /**
     * Holds one price option: an int type code paired with its price as text.
     */
    public static class VipMoneyListBean {
        private int type;
        private String vip_money;

        public int getType() {
            return type;
        }

        public String getVip_money() {
            return vip_money;
        }
    }

    /**
     * Holds one banner image: a thumb path plus an int type, read as parsed.
     */
    public static class ThumbBean {
        private String thumb;
        private int type;

        public String getThumb() {
            return thumb;
        }

        public int getType() {
            return type;
        }
    }
}
