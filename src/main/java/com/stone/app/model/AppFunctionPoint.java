/*
 * Plain holder of three strings, one int and four long values, exposed through getters and setters
 * with no checks between them. Nothing enforces an order among the four long fields, such as
 * start_date before end_date, so callers comparing them must check it themselves. Each long is
 * zero until set.
 */
package com.stone.app.model;

/**
 * 功能权限点
 */
public class AppFunctionPoint {

    private String name;
    private String codes;
    private String descs;
    private int limitFree;
    private long start_date;
    private long end_date;
    private long request_date;
    private long local_date;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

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

    public int getLimitFree() {
        return limitFree;
    }

    public void setLimitFree(int limitFree) {
        this.limitFree = limitFree;
    }

    public long getStart_date() {
        return start_date;
    }

    public void setStart_date(long start_date) {
        this.start_date = start_date;
    }

    public long getEnd_date() {
        return end_date;
    }

    public void setEnd_date(long end_date) {
        this.end_date = end_date;
    }

    public long getRequest_date() {
        return request_date;
    }

    public void setRequest_date(long request_date) {
        this.request_date = request_date;
    }

    public long getLocal_date() {
        return local_date;
    }

    public void setLocal_date(long local_date) {
        this.local_date = local_date;
    }
}
