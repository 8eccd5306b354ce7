/*
 * Holds one price option of a membership product: codes, descs, a duration, a currency, the money,
 * discount and moneyLast amounts, two renewal prices, a renewal switch and isDefautSelected. It
 * has no logic, so no relation among money, discount and moneyLast is computed or checked here.
 */
package com.stone.app.model;

/**
 * 会员商品价格
 */
public class NewProductPrice {

    private String codes;
    private String descs;
    /**
     * An int with no unit stated here; unset it reads 0.
     */
    private int duration;
    private String currency;
    /**
     * All amounts are doubles, so a sum such as 0.1 + 0.2 gives 0.30000000000000004; format with
     * rounding before display.
     */
    private double money;
    private double discount;
    private double moneyLast;
    private double renewPrice;
    private double renewFirstPrice;
    /**
     * A primitive boolean; unset it reads false.
     */
    private boolean renewSwitchStatus;
    /**
     * An int rather than a boolean; unset it reads 0, and which values mark the selected price is
     * not defined here.
     */
    private int isDefautSelected;

    public String getCodes() {
        return codes;
    }

    public void setCodes(String codes) {
        this.codes = codes;
    }

    public String getDescs() {
        return descs;
    }

    public void setDescs(String descs) {
        this.descs = descs;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public double getMoneyLast() {
        return moneyLast;
    }

    public void setMoneyLast(double moneyLast) {
        this.moneyLast = moneyLast;
    }

    public double getRenewPrice() {
        return renewPrice;
    }

    public void setRenewPrice(double renewPrice) {
        this.renewPrice = renewPrice;
    }

    public double getRenewFirstPrice() {
        return renewFirstPrice;
    }

    public void setRenewFirstPrice(double renewFirstPrice) {
        this.renewFirstPrice = renewFirstPrice;
    }

    public boolean isRenewSwitchStatus() {
        return renewSwitchStatus;
    }

    public void setRenewSwitchStatus(boolean renewSwitchStatus) {
        this.renewSwitchStatus = renewSwitchStatus;
    }

    public int getIsDefautSelected() {
        return isDefautSelected;
    }

    public void setIsDefautSelected(int isDefautSelected) {
        this.isDefautSelected = isDefautSelected;
    }
}
