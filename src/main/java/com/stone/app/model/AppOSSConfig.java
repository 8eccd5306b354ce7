/*
 * Holds one set of temporary upload credentials in a single static slot and signs PUT requests
 * with them. A caller stores a config through setAppOSSConfig and takes a header date from
 * getGmtTime. It then passes that same date string, with the file key, file name, MD5 and content
 * type, to getOSSAuthorization. The signed text is built from those values plus the stored token
 * and bucket, so the request has to send the same values in its headers.
 */
package com.stone.app.model;

import android.util.Base64;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * OSS 上传配置（临时凭证），当前配置保存在静态变量中
 */
public class AppOSSConfig {

    /**
     * Single slot shared by every caller, null until setAppOSSConfig runs; storing null again
     * makes signing return an empty string.
     */
    private static AppOSSConfig appOSSConfig;

    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String apiEndpoint;// 上传地址，后接文件Key
    private String bucketName;
    private String uploadDir;// 文件Key前缀

    public static AppOSSConfig getAppOSSConfig() {
        return appOSSConfig;
    }

    public static void setAppOSSConfig(AppOSSConfig config) {
        appOSSConfig = config;
    }

    /** 请求头 Date 使用的 GMT 时间 */
    public static String getGmtTime() {
        // Locale.US keeps the day and month names in English whatever the device language. A new
        // formatter is made on each call, so no SimpleDateFormat, which is not thread-safe, is
        // shared.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date());
    }

    /** PUT 请求的 OSS 签名: "OSS " + AccessKeyId + ":" + Base64(HmacSHA1(AccessKeySecret, StringToSign)) */
    public static String getOSSAuthorization(String fileKey, String fileName, String contentMD5, String contentType, String gmtTime) {
        // The slot is read once into a local, so one signature uses fields from a single config
        // object even if setAppOSSConfig replaces it meanwhile.
        AppOSSConfig config = appOSSConfig;
        if (config == null) {
            // With no credentials stored, an empty string comes back rather than null, the same
            // result as a failed signing below.
            return "";
        }
        // The lines are, in order: verb, Content-MD5, Content-Type and date, then the two x-oss
        // headers in name order, then the resource. For example, key dir/a.dwg in bucket b ends
        // the text with "/b/dir/a.dwg".
        String stringToSign = "PUT\n" + contentMD5 + "\n" + contentType + "\n" + gmtTime + "\n"
                + "x-oss-meta-filename:" + fileName + "\n"
                + "x-oss-security-token:" + config.securityToken + "\n"
                + "/" + config.bucketName + "/" + fileKey;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            // The secret's UTF-8 bytes are the HMAC key; a null secret throws here, and the catch
            // below turns that into an empty string.
            mac.init(new SecretKeySpec(config.accessKeySecret.getBytes("UTF-8"), "HmacSHA1"));
            byte[] sign = mac.doFinal(stringToSign.getBytes("UTF-8"));
            // NO_WRAP keeps the Base64 signature on one line with no trailing newline, as a header
            // value needs.
            return "OSS " + config.accessKeyId + ":" + Base64.encodeToString(sign, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public String getApiEndpoint() {
        return apiEndpoint;
    }

    public void setApiEndpoint(String apiEndpoint) {
        this.apiEndpoint = apiEndpoint;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getUploadDir() {
        return uploadDir;
    }

    public void setUploadDir(String uploadDir) {
        this.uploadDir = uploadDir;
    }
}
