// Stand-in for Umeng push's message entity (com.umeng.message.entity.UMessage).
package com.umeng.message.entity;

import java.util.Map;

public class UMessage {
    public String custom;
    public String url;
    public String activity;
    public String bar_image;
    public Map<String, String> extra;
}
