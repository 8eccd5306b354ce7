/*
 * Holds the relative endpoint paths and server response codes used by the HTTP layer, and turns a
 * path into a full request address. Each builder reads the server link stored in the
 * AppSharedPreferences singleton, takes one base-address field from it, and appends the path. When
 * no server link is stored, every builder returns an empty string, so a link must be saved before
 * any request address is built. Most builders drop one trailing slash from the base. The gateway
 * builder does not, and instead adds a query string carrying the stored user token.
 */
package com.stone.app.http;

import android.text.TextUtils;

import com.stone.app.sharedpreferences.AppSharedPreferences;

/**
 * description:网络连接地址
 */
public class BaseURL {
    /**
     * Charset name used when encoding request and response text; the field is not final, so a
     * reassignment is seen by every later reader in the process.
     */
    public static String CHAR_SET = "utf-8";// 编码格式
    /**
     * 返回码
     */
    public static final String[] RESPONSE_CODE_RELOGIN = {
            "104",
            "105",
            "106",
            "108",
            "110",
            "111",
            "112",
            "10001",
            "980002",
            "0000005"
    };
    /**
     * Response codes here and in the relogin array are kept as strings, so matching is by exact
     * text; an entry with leading zeros such as the seven-digit relogin code would not survive
     * conversion to a number. This code does not appear in the relogin array, so a check against
     * that array will not treat it as a relogin case.
     */
    public static final String RESPONSE_CODE_SERVER_JUMP = "980001";
    /**
     * Differs from the relogin entry 980002 only in the last digit and is not in that array, so it
     * must be handled separately from the relogin codes.
     */
    public static final String RESPONSE_CODE_THIRD_BIND_NO = "980003";
    /**
     * 应用基础
     */
    public static final String ACTION_ACCOUNT_VERIFICATION_CHECK = "/api/v2/checkVerificationCode";//校验验证码

    /**
     * Every endpoint path begins with a slash and carries no host; the caller chooses which server
     * it belongs to by passing it to one of the getRequestURL builders below, which strip a
     * trailing slash from the base so the join has a single slash.
     */
    public static final String ACTION_ACCOUNT_LOGIN = "/api/v4/login";//登录接口
    public static final String ACTION_ACCOUNT_REGISTER = "/api/v4/register";//注册接口
    public static final String ONE_CLICK_LOGIN_OR_REGISTER = "/api/v3/oneClickRegisterOrLogin";//SDK一键登录
    public static final String ACTION_ACCOUNT_LOGOUT = "/api/v3/loginOut";//登出接口
    public static final String ACTION_ACCOUNT_VERIFICATION_MOBILE = "/api/v4/sendVerificationCode";//发送短信验证码
    public static final String ACTION_ACCOUNT_VERIFICATION_EMAIL = "/api/v4/sendVerificationCodeEmail";//发送邮箱验证码
    public static final String ACTION_ACCOUNT_VERIFICATION_PASSWORD = "/api/v2/checkVerificationPwd";//验证密码
    public static final String ACTION_ACCOUNT_MOBILE_EMAIL_CHECK = "/api/v2/checkLoginNameExist";//检测手机号或者邮箱是否存在及格式是否正确
    public static final String ACTION_ACCOUNT_PERMISSIONS_LIST = "/api/v2/getUserPrivilegeList";//获取后台权限
    public static final String ACTION_ACCOUNT_MEASURING_RULER = "/api/v2/getMeasuringRulerList";//获取测量尺配置接口
    public static final String ACTION_ACCOUNT_DEVICE_LIST = "/api/v2/loadBindDeviceInfo";//获取设备列表
    public static final String ACTION_ACCOUNT_DEVICE_UNBIND = "/api/v2/unBindDevice";//解除绑定设备

    public static final String ACTION_ACCOUNT_USERINFO_GET = "/api/v2/userInfo";//获取用户信息
    public static final String ACTION_ACCOUNT_USERINFO_EDIT = "/api/v2/editSimpleInfo";//更新用户信息
    public static final String ACTION_ACCOUNT_USERINFO_HEAD = "/api/v2/uploadFavicon";//头像文件
    public static final String ACTION_ACCOUNT_USERINFO_MOBILEOREMAIL = "/api/v4/updateMobileOrEmail";//修改邮箱或者手机号

    public static final String ACTION_ACCOUNT_THIRD_BIND_LOGIN = "/api/v4/bindThirdPartyByLogin";//登录绑定三方
    public static final String ACTION_ACCOUNT_THIRD_REGISTER = "/api/v4/createUserByThirdParty";//三方注册
    public static final String ACTION_ACCOUNT_THIRD_LOGIN = "/api/v2/loginByThirdParty";//三方登录
    public static final String ACTION_ACCOUNT_THIRD_BIND = "/api/v2/bindThirdParty";//绑定三方账号
    public static final String ACTION_ACCOUNT_THIRD_UNBIND = "/api/v2/unBindThirdParty";//解绑三方账号
    public static final String ACTION_ACCOUNT_THIRD_BIND_LIST = "/api/v2/bindThirdPartyList";//绑定列表

    public static final String ACTION_ACCOUNT_PASSWORD_EDIT = "/api/v4/updatePassword";// 修改密码
    public static final String ACTION_ACCOUNT_PASSWORD_FIND = "/api/v4/update4Findpwd";// 找回密码

    public static final String ACTION_ACCOUNT_ACTIVATE_EMAIL = "/api/v2/sendActivateEmail";//注册后重发邮件

    public static final String ACTION_ACCOUNT_USER_CANCEL = "/api/v2/userCancelAccount";//注销账号接口
    /**
     * This path already carries a query string, so any further parameter a caller adds must start
     * with an ampersand, not a question mark.
     */
    public static final String ACTION_ACCOUNT_USER_FREEZING = "/h5/freeze/descp?utm_medium=app_pricing";//用户冻结说明跳转地址
    public static final String ACTION_ACCOUNT_USER_SUBSCRIBE_CANCEL = "/h5/cancel/renewal?utm_medium=app_pricing";//取消续订跳转地址
    /**
     * Ends in an empty utoken parameter, so the caller appends the raw token value directly after
     * this path.
     */
    public static final String ACTION_ACCOUNT_VERIFICATIONCODE_PHONE = "/notify/sms/sendTextSms.json?utoken=";//应用发送短信验证码
    public static final String ACTION_ACCOUNT_VERIFICATIONCODE_EMAIL = "/notify/email/sendSimpleEmail.json?utoken=";//发送邮箱验证码

    public static final String ACTION_ACCOUNT_ACTIVITY_batchUploadActions = "/activity/energy/batchUploadActions.json";//批量上传活动记录
    public static final String ACTION_ACCOUNT_AGREEMENT_USERGRANT = "/api/v2/userGrant";//获取用户协议类别数据
    public static final String ACTION_ACCOUNT_SAVE_FEEDBACK = "/advice/saveFeedBack";//问题反馈

    public static final String ACTION_APP_UPGRADE_CHECK = "/api/v2/appUpgradeCheck";
    public static final String ACTION_APP_FUNCTION_SUPPORT = "/api/v2/functionSupport";//获取功能可以支持的信息
    public static final String ACTION_APP_VIP_TRY_GET = "/api/v2/appTryGet";//是否可以领取免费会员
    public static final String ACTION_APP_MESSAGE = "/SupportData.php";
    public static final String ACTION_APP_AD_SERVER = "/api/v2/getAdServer";//服务器控制广告
    public static final String ACTION_APP_AD_SETTING = "/api/v2/adSetting";//应用内广告相关配置接口
    public static final String ACTION_APP_PARAMS_SETTING = "/api/v2/getAppParams";//参数设置
    /**
     * 会员以及订单
     */
    public static final String ACTION_ORDER_PRODUCT_LIST = "/api/v2/getProductList";
    public static final String ACTION_ORDER_PRODUCT_PRICE_LIST = "/api/v2/getProductItemById";
    public static final String ACTION_ORDER_PRODUCT_FUNCTION_LIST = "/api/v2/getProductDetailByItemId";
    public static final String ACTION_ORDER_PRODUCT_DETAIL = "/api/v2/getProductById";
    public static final String ACTION_ORDER_PRODUCT_PRICE_DETAIL = "/api/v2/getPriceById";
    public static final String ACTION_ORDER_CREATE = "/api/v3/createOrder";//创建订单
    public static final String ACTION_ORDER_SUBMIT = "/api/v3/submitOrder";//提交订单成功
    public static final String ACTION_ORDER_LIST = "/api/v2/getUserOrderList";//获取订单列表
    public static final String ACTION_ORDER_DETAIL = "/api/v2/getUserOrderDetail";//获取用户订单详情
    public static final String ACTION_ORDER_PAYMENT_LAST = "/api/v2/getActiveOrderPayment";//获取用户上次支付的订单
    public static final String ACTION_ORDER_SUBSCRIPTION_EXPLAIN = "/api/v2/getSubscriptionDescr";//获取订阅相关
    public static final String ACTION_ORDER_SYNC = "/api/v2/synProductOrder";//同步订单
    public static final String ACTION_ORDER_EXCHANGE_CODE = "/api/v2/exchange";//激活码激活
    public static final String ACTION_GOOGLE_PLAY_SUBSCRIPTION_STATE = "/api/v3/getGoogleSubState";//获取在GP支付的订阅状态
    /**
     * Ends in a question mark; if passed to getRequestURL_ZUUL, that builder sees the mark and
     * appends utoken without adding a second one.
     */
    public static final String ACTION_VIP_FUNCTION_LIST_SHOW = "/api/pricing?";//配置定价列表是否显示

    /*===============  云空间  ===============*/
    public static final String MY_CLOUD_CUSTOMER = "/customer/getinfo.do";//客户信息(获取云空间总和总使用容量)

    /**
     * Cloud file and folder paths end in .do, unlike the .json paths further down, so the two
     * groups are not interchangeable when building request addresses.
     */
    public static final String MY_CLOUD_FILE_INFO = "/file/getinfo.do";//文件信息(获取云盘文件或文件夹信息)
    public static final String MY_CLOUD_FILE_LIST = "/file/list.do";//文件列表(获取指定文件夹层次结构)
    public static final String MY_CLOUD_FILE_NEW = "/file/new.do";//新建文件(在指定的文件夹下创建文件)
    public static final String MY_CLOUD_FILE_EDIT = "/file/edit.do";//编辑文件(编辑指定文件名称、描述信息)
    public static final String MY_CLOUD_FILE_DOWNLOAD_THUMB = "/getthumb.do";//图纸下载(获取文件缩略图)
    public static final String MY_CLOUD_FILE_DOWNLOAD_DRAWING = "/download.do";//图纸下载(获取文件签名下载地址)
    public static final String MY_CLOUD_FILE_UPLOAD_CHECK = "/file/detectUpload.do";//图纸上传查询(查询图纸上传情况)
    public static final String MY_CLOUD_FILE_UPLOAD_DRAWING = "/upload.do";//图纸上传(获取图纸上传签名数据)
    public static final String MY_CLOUD_FILE_DELETE = "/file/delete.do";//删除文件(删除指定文件)
    public static final String MY_CLOUD_FILE_MOVE = "/file/move.do";//移动文件(移动指定文件)

    public static final String MY_CLOUD_FOLDER_INFO = "/folder/getinfo.do";//文件夹信息(获取云盘指定文件夹信息)
    public static final String MY_CLOUD_FOLDER_LIST = "/folder/list.do";//文件夹列表(获取指定文件夹层次结构)
    public static final String MY_CLOUD_FOLDER_NEW = "/folder/new.do";//新建文件夹(在指定的文件夹下创建文件夹)
    public static final String MY_CLOUD_FOLDER_EDIT = "/folder/edit.do";//编辑文件夹(编辑指定文件名称、描述信息)
    public static final String MY_CLOUD_FOLDER_DELETE = "/folder/delete.do";//删除文件夹(删除指定文件夹以及其下的文件、文件夹)
    public static final String MY_CLOUD_FOLDER_MOVE = "/folder/move.do";//移动文件夹

    public static final String MY_CLOUD_NOTE_UPLOAD = "/cloud/note/postNotes.json";//上传云批注
    public static final String MY_CLOUD_NOTE_DOWNLOAD = "/cloud/note/getNotes.json";//下载云批注
    public static final String MY_CLOUD_NOTE_SYNC_FINISH = "/cloud/note/callBackServer.json";//同步完成回调

    public static final String MY_CLOUD_NOTE_SHARE_CREATE = "/cloud/share/createShare.json";//创建分享文件
    public static final String MY_CLOUD_NOTE_SHARE_OPEN = "/cloud/share/openShare.json";//打开分享文件
    public static final String MY_CLOUD_NOTE_SHARE_UPDATE = "/cloud/share/updateShare.json";//更新分享文件
    public static final String MY_CLOUD_NOTE_SHARE_LIST = "/cloud/share/getShareList.json";//获取分享列表
    public static final String MY_CLOUD_NOTE_SHARE_TIME = "/cloud/share/getPeriods.json";//获取分享时间
    public static final String MY_CLOUD_NOTE_SHARE_GET = "/cloud/note/getShareNotes.json";//获取分享文件的云标记
    public static final String MY_CLOUD_NOTE_SHARE_SAVE = "/cloud/share/transferShare.json";//转存(保存到我的云空间)
    public static final String MY_CLOUD_NOTE_DOWNLOAD_SHARE = "/cloud/share/downloadShareFile.json";//下载分享文件

    /**
     * Like the pricing path, this ends in a question mark, so the gateway builder's check leaves
     * it as is and the token parameter follows it immediately.
     */
    public static final String OSS_UPLOAD_CONFIG = "/file/getUploadConfig.json?";//获取上传配置
    public static final String OSS_DOWNLOAD_CONFIG = "/file/getSignedUrl.json";//获取下载地址

    /**
     * H5 page paths already include a utm_medium query parameter and are meant to be joined with
     * getRequestURL_H5, which adds nothing after the path.
     */
    public static final String H5_PRODUCT_SHOW = "/h5/pricing?utm_medium=app_setting";//商城地址
    public static final String H5_PRODUCT_UPGRADE = "/h5/upgrade?utm_medium=app_setting";//升级地址
    public static final String H5_PRODUCT_UPGRADE_EXPLAIN = "/h5/upgrade/descp?utm_medium=app_setting";//升级说明
    public static final String H5_PRODUCT_PAY = "/h5/pricing?utm_medium=app_buy";//支付商城地址
    public static final String H5_PRODUCT_PAY_EXPLAIN = "/h5/paid/descp?utm_medium=app_pricing";//购买说明
    public static final String H5_PRODUCT_SHOW_TRY = "/h5/try/info?utm_medium=app_setting";//免费领取会员
    public static final String H5_CAD_NOTE_HELP = "/h5/notesInstructions?type=1";//CAD图纸云批注共享操作说明
    public static final String H5_CAD_NOTE_SHARE = "/h5/sharingDescription?type=1";//CAD图纸云批注转存操作说明

    /**
     * 获取账号登录地址
     */
    public static String getRequestURL_User_Login() {
        // Returns the stored login field unchanged, with no path appended and no slash trimming.
        // The result is empty both when no server link is stored and when the field itself is
        // empty.
        String name = "";
        if (AppSharedPreferences.getInstance().getServerLink() != null) {
            String user_name = AppSharedPreferences.getInstance().getServerLink().getUser_login();
            if (!TextUtils.isEmpty(user_name)) {
                name = user_name;
            }
            // Returning inside the branch means the final empty return is reached only when no
            // server link is stored.
            return name;
        }
        return "";
    }

    /**
     * 获取用户服务地址
     */
    public static String getRequestURL_User(String url) {
        // Joins the user-server base with the path. With base "host/" and path "/api/v2/userInfo"
        // the result is "host/api/v2/userInfo". If a link exists but this field is empty, the
        // result is the bare path, not an empty string.
        String name = "";
        if (AppSharedPreferences.getInstance().getServerLink() != null) {
            String user_name = AppSharedPreferences.getInstance().getServerLink().getUser_server();
            if (!TextUtils.isEmpty(user_name)) {
                name = user_name;
            }
            // Removes one slash only. A base ending in two slashes, such as "host//", still joins
            // as "host//api/…".
            if (name.endsWith("/")) {
                name = name.substring(0, name.length() - 1);
            }
            // Plain string concatenation, so a null path becomes the literal text "null" at the
            // end of the address instead of causing an error.
            return name + url;
        }
        // Callers must be ready for an empty address here, since no exception signals the missing
        // server link.
        return "";
    }

    /**
     * 获取API服务地址
     */
    public static String getRequestURL_Folder(String url) {
        // Same join-and-trim steps as getRequestURL_User, but uses the stored API server field as
        // the base.
        String name = "";
        if (AppSharedPreferences.getInstance().getServerLink() != null) {
            String user_name = AppSharedPreferences.getInstance().getServerLink().getApi_server();
            if (!TextUtils.isEmpty(user_name)) {
                name = user_name;
            }
            if (name.endsWith("/")) {
                name = name.substring(0, name.length() - 1);
            }
            return name + url;
        }
        return "";
    }

    /**
     * 获取云存储服务地址
     */
    public static String getRequestURL_File(String url) {
        // Same join-and-trim steps, using the stored cloud storage server field as the base.
        String name = "";
        if (AppSharedPreferences.getInstance().getServerLink() != null) {
            String user_name = AppSharedPreferences.getInstance().getServerLink().getCloud_server();
            if (!TextUtils.isEmpty(user_name)) {
                name = user_name;
            }
            if (name.endsWith("/")) {
                name = name.substring(0, name.length() - 1);
            }
            return name + url;
        }
        return "";
    }

    /**
     * 获取云图服务地址
     */
    public static String getRequestURL_Yuntu(String url) {
        // Same join-and-trim steps, using the stored yuntu server field as the base.
        String name = "";
        if (AppSharedPreferences.getInstance().getServerLink() != null) {
            String user_name = AppSharedPreferences.getInstance().getServerLink().getYuntu_server();
            if (!TextUtils.isEmpty(user_name)) {
                name = user_name;
            }
            if (name.endsWith("/")) {
                name = name.substring(0, name.length() - 1);
            }
            return name + url;
        }
        return "";
    }

    /**
     * 获取H5页面地址(使用云图服务地址)
     */
    public static String getRequestURL_H5(String url) {
        // Reads the same yuntu field as getRequestURL_Yuntu, so both methods give the same address
        // for the same path; changing which base H5 pages use means changing this getter.
        String name = "";
        if (AppSharedPreferences.getInstance().getServerLink() != null) {
            String user_name = AppSharedPreferences.getInstance().getServerLink().getYuntu_server();
            if (!TextUtils.isEmpty(user_name)) {
                name = user_name;
            }
            if (name.endsWith("/")) {
                name = name.substring(0, name.length() - 1);
            }
            return name + url;
        }
        return "";
    }

    /**
     * 获取国际服务地址
     */
    public static String getRequestURL_Global(String url) {
        // Same join-and-trim steps, using the stored global server field as the base.
        String name = "";
        if (AppSharedPreferences.getInstance().getServerLink() != null) {
            String user_name = AppSharedPreferences.getInstance().getServerLink().getGlobal_server();
            if (!TextUtils.isEmpty(user_name)) {
                name = user_name;
            }
            if (name.endsWith("/")) {
                name = name.substring(0, name.length() - 1);
            }
            return name + url;
        }
        return "";
    }

    /**
     * 获取网关地址并附带用户token
     */
    public static String getRequestURL_ZUUL(String url) {
        // A StringBuffer that stays empty when no server link exists, so the method then returns
        // an empty string and never touches the path.
        StringBuffer requestURL = new StringBuffer();
        String name = "";
        if (AppSharedPreferences.getInstance().getServerLink() != null) {
            String user_name = AppSharedPreferences.getInstance().getServerLink().getGateway_server();
            if (!TextUtils.isEmpty(user_name)) {
                name = user_name;
            }
            // No trailing slash is removed here. A gateway base of "host/" joined with
            // "/api/v2/getAdServer" gives "host//api/v2/getAdServer".
            requestURL.append(name);
            //判断结尾是否附带问号
            if (!url.endsWith("?")) {
                // Makes sure the query string starts before the token. "/api/v2/getAdServer"
                // becomes "/api/v2/getAdServer?" and then gets "utoken=" plus the stored token. A
                // path that already ends in "?" is left as is, but one that already has other
                // parameters still gets a "?" added. A null path throws NullPointerException here,
                // unlike the other builders.
                url = url + "?";
            }
            //追加token
            requestURL.append(url).append("utoken=").append(AppSharedPreferences.getInstance().getUserToken());
        }
        // The token is read when this address is built, so an address built before login or before
        // a token refresh keeps the token value from that earlier moment.
        return requestURL.toString();
    }
}
