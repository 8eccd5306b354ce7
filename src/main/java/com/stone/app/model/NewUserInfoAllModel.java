/*
 * Gathers what is known about the signed-in user into one object: profile (UserInfo), membership
 * (VipInfo), cloud space in MB (Storage), trial offers (Active, each offer detailed by a TryInfo),
 * a serverCode and the utoken string. The nested classes are static, so each can be built and
 * filled on its own; the outer object only holds references to them. toString turns the whole
 * graph into JSON with fastjson, so logging an instance or concatenating it into a string prints
 * the nested data, utoken included.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

/**
 * 登录用户的全部信息
 */
public class NewUserInfoAllModel {

    /**
     * Each part is null until set, so a chain such as getUserInfo().getName() must check the part
     * first.
     */
    private UserInfo userInfo;
    private VipInfo vipInfo;
    private Storage storage;
    private Active active;
    private String serverCode;
    /**
     * Kept as a plain string and exposed by a getter, so it is part of the toString output.
     */
    private String utoken;

    @Override
    public String toString() {
        // fastjson builds the text from the getters, walking into the nested objects too; with its
        // default settings, null members are left out of the output.
        return JSON.toJSONString(this);
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public VipInfo getVipInfo() {
        return vipInfo;
    }

    public void setVipInfo(VipInfo vipInfo) {
        this.vipInfo = vipInfo;
    }

    public Storage getStorage() {
        return storage;
    }

    public void setStorage(Storage storage) {
        this.storage = storage;
    }

    public Active getActive() {
        return active;
    }

    public void setActive(Active active) {
        this.active = active;
    }

    public String getServerCode() {
        return serverCode;
    }

    public void setServerCode(String serverCode) {
        this.serverCode = serverCode;
    }

    public String getUtoken() {
        return utoken;
    }

    public void setUtoken(String utoken) {
        this.utoken = utoken;
    }

    /** 用户资料 */
    public static class UserInfo {
        private String id;
        private String name;
        private String nickName;
        private String favicon;
        private String mobile;
        private String email;
        /**
         * An int rather than a boolean; unset it reads 0, and which values mean activated is not
         * defined here.
         */
        private int isActivate;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getFavicon() {
            return favicon;
        }

        public void setFavicon(String favicon) {
            this.favicon = favicon;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public int getIsActivate() {
            return isActivate;
        }

        public void setIsActivate(int isActivate) {
            this.isActivate = isActivate;
        }
    }

    /** 会员信息 */
    public static class VipInfo {
        private String name;
        private String goodId;
        private String goodsCodes;
        /**
         * A long with no unit given here; unset it reads 0, so any comparison with a current time
         * reads a missing value as the far past.
         */
        private long serverEndTimeStamp;
        /**
         * appTryStatus, canUpgrade and canBuy are primitives and read false when unset; their
         * getters use the is prefix.
         */
        private boolean appTryStatus;
        private boolean canUpgrade;
        private boolean canBuy;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGoodId() {
            return goodId;
        }

        public void setGoodId(String goodId) {
            this.goodId = goodId;
        }

        public String getGoodsCodes() {
            return goodsCodes;
        }

        public void setGoodsCodes(String goodsCodes) {
            this.goodsCodes = goodsCodes;
        }

        public long getServerEndTimeStamp() {
            return serverEndTimeStamp;
        }

        public void setServerEndTimeStamp(long serverEndTimeStamp) {
            this.serverEndTimeStamp = serverEndTimeStamp;
        }

        public boolean isAppTryStatus() {
            return appTryStatus;
        }

        public void setAppTryStatus(boolean appTryStatus) {
            this.appTryStatus = appTryStatus;
        }

        public boolean isCanUpgrade() {
            return canUpgrade;
        }

        public void setCanUpgrade(boolean canUpgrade) {
            this.canUpgrade = canUpgrade;
        }

        public boolean isCanBuy() {
            return canBuy;
        }

        public void setCanBuy(boolean canBuy) {
            this.canBuy = canBuy;
        }
    }

    /** 云空间（MB） */
    public static class Storage {
        /**
         * Both values are in MB per the class note. total may be 0, so a used/total ratio gives
         * NaN or Infinity unless total is checked first; for example, used 512 and total 2048 give
         * 0.25.
         */
        private double used;
        private double total;

        public double getUsed() {
            return used;
        }

        public void setUsed(double used) {
            this.used = used;
        }

        public double getTotal() {
            return total;
        }

        public void setTotal(double total) {
            this.total = total;
        }
    }

    /** 试用活动 */
    public static class Active {
        /**
         * The fields form a get offer (id, show, usable, overdue, info) and a give offer (usable,
         * info). Names keep their underscores, and the boolean getters take the is prefix, as in
         * isApp_try_get_show.
         */
        private String app_try_get_id;
        private boolean app_try_get_show;
        private boolean app_try_get_usable;
        private boolean app_try_get_overdue;
        /**
         * Both TryInfo references are null until set, so a reader must check them before reading
         * any dates.
         */
        private TryInfo app_try_get_info;
        private boolean app_try_give_usable;
        private TryInfo app_try_give_info;

        public String getApp_try_get_id() {
            return app_try_get_id;
        }

        public void setApp_try_get_id(String app_try_get_id) {
            this.app_try_get_id = app_try_get_id;
        }

        public boolean isApp_try_get_show() {
            return app_try_get_show;
        }

        public void setApp_try_get_show(boolean app_try_get_show) {
            this.app_try_get_show = app_try_get_show;
        }

        public boolean isApp_try_get_usable() {
            return app_try_get_usable;
        }

        public void setApp_try_get_usable(boolean app_try_get_usable) {
            this.app_try_get_usable = app_try_get_usable;
        }

        public boolean isApp_try_get_overdue() {
            return app_try_get_overdue;
        }

        public void setApp_try_get_overdue(boolean app_try_get_overdue) {
            this.app_try_get_overdue = app_try_get_overdue;
        }

        public TryInfo getApp_try_get_info() {
            return app_try_get_info;
        }

        public void setApp_try_get_info(TryInfo app_try_get_info) {
            this.app_try_get_info = app_try_get_info;
        }

        public boolean isApp_try_give_usable() {
            return app_try_give_usable;
        }

        public void setApp_try_give_usable(boolean app_try_give_usable) {
            this.app_try_give_usable = app_try_give_usable;
        }

        public TryInfo getApp_try_give_info() {
            return app_try_give_info;
        }

        public void setApp_try_give_info(TryInfo app_try_give_info) {
            this.app_try_give_info = app_try_give_info;
        }
    }

    /** 试用说明 */
    public static class TryInfo {
        private String try_title;
        private String try_desc;
        /**
         * The four dates are longs with no unit stated here and read 0 when unset; nothing checks
         * that try_start_date comes before try_end_date.
         */
        private long try_start_date;
        private long try_end_date;
        /**
         * try_request_date and try_local_date are kept side by side; nothing here computes their
         * difference.
         */
        private long try_request_date;
        private long try_local_date;

        public String getTry_title() {
            return try_title;
        }

        public void setTry_title(String try_title) {
            this.try_title = try_title;
        }

        public String getTry_desc() {
            return try_desc;
        }

        public void setTry_desc(String try_desc) {
            this.try_desc = try_desc;
        }

        public long getTry_start_date() {
            return try_start_date;
        }

        public void setTry_start_date(long try_start_date) {
            this.try_start_date = try_start_date;
        }

        public long getTry_end_date() {
            return try_end_date;
        }

        public void setTry_end_date(long try_end_date) {
            this.try_end_date = try_end_date;
        }

        public long getTry_request_date() {
            return try_request_date;
        }

        public void setTry_request_date(long try_request_date) {
            this.try_request_date = try_request_date;
        }

        public long getTry_local_date() {
            return try_local_date;
        }

        public void setTry_local_date(long try_local_date) {
            this.try_local_date = try_local_date;
        }
    }
}
