/*
 * Holds seven server address strings, one per business area, with a getter and a setter each and
 * no other logic. MyCloudServer carries one of these as its serverLink, so each server node has
 * its own address set.
 */
package com.stone.app.model;

/**
 * 各业务的服务地址
 */
public class MyCloudLookup {

    /**
     * The fields are independent and no setter checks format or emptiness. An address that was
     * never set stays null, so each reader must handle a null or empty value itself.
     */
    private String user_login;
    private String user_server;
    private String api_server;
    private String cloud_server;
    private String yuntu_server;
    private String global_server;
    private String gateway_server;

    public String getUser_login() {
        return user_login;
    }

    public void setUser_login(String user_login) {
        this.user_login = user_login;
    }

    public String getUser_server() {
        return user_server;
    }

    public void setUser_server(String user_server) {
        this.user_server = user_server;
    }

    public String getApi_server() {
        return api_server;
    }

    public void setApi_server(String api_server) {
        this.api_server = api_server;
    }

    public String getCloud_server() {
        return cloud_server;
    }

    public void setCloud_server(String cloud_server) {
        this.cloud_server = cloud_server;
    }

    public String getYuntu_server() {
        return yuntu_server;
    }

    public void setYuntu_server(String yuntu_server) {
        this.yuntu_server = yuntu_server;
    }

    public String getGlobal_server() {
        return global_server;
    }

    public void setGlobal_server(String global_server) {
        this.global_server = global_server;
    }

    public String getGateway_server() {
        return gateway_server;
    }

    public void setGateway_server(String gateway_server) {
        this.gateway_server = gateway_server;
    }
}
