package com.ixvera.locallife.bean;

/**
 * EventBus 事件，type 取 Const 中的值
 */
public class MessageEvent {

    public int type;

    public MessageEvent(int type) {
        this.type = type;
    }
}
