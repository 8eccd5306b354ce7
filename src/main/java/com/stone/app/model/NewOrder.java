/*
 * Holds one order, the row type of NewOrderResponse: ids, title, numeric status, payment and type
 * codes, an amount with its currency string, inside and outside order numbers, a timestamp and two
 * payment info strings. It has no logic, and the int codes have no meanings defined here.
 */
package com.stone.app.model;

/**
 * 订单
 */
public class NewOrder {

    private String id;
    private String title;
    /**
     * status, payment and orderType default to 0 when unset; since no constants here name their
     * values, a 0 cannot be told apart from a missing value.
     */
    private int status;
    private int payment;
    private int orderType;
    /**
     * orderMoney is a double, so amounts such as 0.1 + 0.2 give 0.30000000000000004; round before
     * display or comparison rather than using ==.
     */
    private double orderMoney;
    private String orderMoneyCurrency;
    private String insideOrder;
    private String outsideOrder;
    /**
     * A long with no unit given here; it reads 0 if never set.
     */
    private long orderTimeStamp;
    /**
     * wxOrderInfo and aliOrderInfo are kept as the strings given; nothing here parses or checks
     * them.
     */
    private String wxOrderInfo;
    private String aliOrderInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPayment() {
        return payment;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public double getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(double orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getOrderMoneyCurrency() {
        return orderMoneyCurrency;
    }

    public void setOrderMoneyCurrency(String orderMoneyCurrency) {
        this.orderMoneyCurrency = orderMoneyCurrency;
    }

    public String getInsideOrder() {
        return insideOrder;
    }

    public void setInsideOrder(String insideOrder) {
        this.insideOrder = insideOrder;
    }

    public String getOutsideOrder() {
        return outsideOrder;
    }

    public void setOutsideOrder(String outsideOrder) {
        this.outsideOrder = outsideOrder;
    }

    public long getOrderTimeStamp() {
        return orderTimeStamp;
    }

    public void setOrderTimeStamp(long orderTimeStamp) {
        this.orderTimeStamp = orderTimeStamp;
    }

    public String getWxOrderInfo() {
        return wxOrderInfo;
    }

    public void setWxOrderInfo(String wxOrderInfo) {
        this.wxOrderInfo = wxOrderInfo;
    }

    public String getAliOrderInfo() {
        return aliOrderInfo;
    }

    public void setAliOrderInfo(String aliOrderInfo) {
        this.aliOrderInfo = aliOrderInfo;
    }
}
