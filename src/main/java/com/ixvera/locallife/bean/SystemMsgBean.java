/*
 * Holds one message row for the system, earnings or order lists. type and is_read are ints, so an
 * absent value reads as 0, which the class comment treats as a notice and as unread.
 */
package com.ixvera.locallife.bean;

/**
 * 消息（系统、收益、订单）：type 0 公告（有详情），1 订单，2~5 收益类；is_read 0 未读，1 已读
 */
public class SystemMsgBean {
    private int id;
    private int type;
    private int is_read;
    private String title;
    private String desc;
    private String content;
    private String thumb;
    private String create_time;
    private String order_sn;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getIs_read() {
        return is_read;
    }

    /**
     * This is the only setter, so a row can be switched to read (1) in place without rebuilding
     * the object.
     */
    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getContent() {
        return content;
    }

    public String getThumb() {
        return thumb;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getOrder_sn() {
        return order_sn;
    }
}
