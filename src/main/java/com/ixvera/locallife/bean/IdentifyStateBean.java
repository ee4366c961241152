/*
 * Holds a single int status; a missing field reads as 0, which is the not-verified state.
 */
package com.ixvera.locallife.bean;

/**
 * 实名认证状态：0 未认证，1 待审核，2 已通过，3 已拒绝
 */
public class IdentifyStateBean {

    private int status;

    public int getStatus() {
        return status;
    }
}
