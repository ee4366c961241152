/*
 * Public mutable fields with three constructors; each sets type plus at most one payload, leaving
 * label or bean null.
 */
package com.ixvera.locallife.bean;

/**
 * EventBus 事件，type 取 Const 中的值；label 为附带的文字（如选中的城市）
 */
public class MessageEvent {

    public int type;
    public String label;
    //选择的收货地址（Const.Order_Choose_Address）
    public AddressBean bean;

    /**
     * Carries only the type; receivers must not expect label or bean.
     */
    public MessageEvent(int type) {
        this.type = type;
    }

    public MessageEvent(int type, String label) {
        this.type = type;
        this.label = label;
    }

    public MessageEvent(int type, AddressBean bean) {
        this.type = type;
        this.bean = bean;
    }
}
