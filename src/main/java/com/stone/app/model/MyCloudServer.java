/*
 * Describes one server node: a code, whether it is the default, a country string, an address in
 * cloudSever, the MyCloudLookup address set in serverLink and a list of MyCloudAuthPath entries.
 * It only stores values, and nothing here keeps serverDefault unique among several nodes.
 */
package com.stone.app.model;

import java.util.List;

/**
 * 服务器节点
 */
public class MyCloudServer {

    private String code;
    /**
     * A primitive, so a node whose setter was never called reads false.
     */
    private boolean serverDefault;
    private String localCountry;
    private String cloudSever;
    /**
     * The lookup is stored by reference, so later changes to that MyCloudLookup object show
     * through this node.
     */
    private MyCloudLookup serverLink;
    private List<MyCloudAuthPath> authPathList;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isServerDefault() {
        return serverDefault;
    }

    public void setServerDefault(boolean serverDefault) {
        this.serverDefault = serverDefault;
    }

    public String getLocalCountry() {
        return localCountry;
    }

    public void setLocalCountry(String localCountry) {
        this.localCountry = localCountry;
    }

    public String getCloudSever() {
        return cloudSever;
    }

    public void setCloudSever(String cloudSever) {
        this.cloudSever = cloudSever;
    }

    public MyCloudLookup getServerLink() {
        return serverLink;
    }

    public void setServerLink(MyCloudLookup serverLink) {
        this.serverLink = serverLink;
    }

    public List<MyCloudAuthPath> getAuthPathList() {
        return authPathList;
    }

    public void setAuthPathList(List<MyCloudAuthPath> authPathList) {
        this.authPathList = authPathList;
    }
}
