/*
 * Pairs an int code with a payload of type T; both are set only in the constructor and then only
 * read.
 */
package com.stone.app.model;

/**
 * EventBus 消息
 */
public class EventBusData<T> {

    private int code;
    private T data;

    public EventBusData(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
