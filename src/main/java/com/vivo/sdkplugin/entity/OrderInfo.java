package com.vivo.sdkplugin.entity;

import com.vivo.unionsdk.request.DataResult;

/**
 * State of one pay order as the order server reports it.
 */
public class OrderInfo extends DataResult {
    private int status;
    private String orderNo;
    private int amount;
    private String transNo;
    private String cpOrderNumber;
    private int payType;
    private int payState;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setTransNo(String transNo) {
        this.transNo = transNo;
    }

    public void setCpOrderNumber(String cpOrderNumber) {
        this.cpOrderNumber = cpOrderNumber;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPayState(int payState) {
        this.payState = payState;
    }
}
