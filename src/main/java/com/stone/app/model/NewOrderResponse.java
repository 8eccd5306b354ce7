/*
 * Wraps one page of orders as a rows list of NewOrder; rows is null until set.
 */
package com.stone.app.model;

import java.util.List;

/**
 * 订单分页列表
 */
public class NewOrderResponse {

    private List<NewOrder> rows;

    public List<NewOrder> getRows() {
        return rows;
    }

    public void setRows(List<NewOrder> rows) {
        this.rows = rows;
    }
}
