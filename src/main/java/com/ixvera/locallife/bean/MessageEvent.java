package com.ixvera.locallife.bean;

/**
 * EventBus 事件，type 取 Const 中的值
 */
public class MessageEvent {

    public int type;
    //选择的收货地址（Const.Order_Choose_Address）
    public AddressBean bean;

    public MessageEvent(int type) {
        this.type = type;
    }

    public MessageEvent(int type, AddressBean bean) {
        this.type = type;
        this.bean = bean;
    }
}
