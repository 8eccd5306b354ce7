/*
 * Holds a membership product: its name and a list of NewProductPrice entries, so one product can
 * offer several prices.
 */
package com.stone.app.model;

import java.util.List;

/**
 * 会员商品
 */
public class NewProduct {

    private String name;
    private List<NewProductPrice> priceList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<NewProductPrice> getPriceList() {
        return priceList;
    }

    public void setPriceList(List<NewProductPrice> priceList) {
        this.priceList = priceList;
    }
}
