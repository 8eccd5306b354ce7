/*
 * Static string helpers: blank checks, an MD5 hex digest, non-overlapping substring counting,
 * regex checks for mobile numbers, e-mail addresses and password format, a bounded random int and
 * a number-parse test. Each method stands alone and no state is shared.
 */
package com.stone.tools;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Random;

/**
 * 字符串工具
 */
public class GCStringUtils {

    public static boolean isEmpty(String str) {
        // Whitespace-only text counts as empty because trim removes it first, and null returns
        // true without throwing.
        return str == null || str.trim().length() == 0;
    }

    public static String getMD5String(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns the signed byte into 0..255 so %02x prints exactly two
                // digits; byte -1 gives "ff", and the 16-byte digest becomes 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure, including a null str, gives "" rather than an exception.
            return "";
        }
    }

    /**
     * 子串出现的次数（不重叠）
     */
    public static int getSubStringCount(String str, String sub) {
        if (str == null || sub == null || sub.length() == 0) {
            return 0;
        }
        int count = 0;
        int index = str.indexOf(sub);
        while (index >= 0) {
            count++;
            // The search resumes after the whole match, so matches never overlap: "aaaa" with "aa"
            // finds indexes 0 and 2, count 2.
            index = str.indexOf(sub, index + sub.length());
        }
        return count;
    }

    public static boolean isMobile(String str) {
        return str != null && str.matches("^1[3-9]\\d{9}$");
    }

    public static boolean isEmail(String str) {
        return str != null && str.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    }

    /**
     * 密码只能由字母、数字和英文符号组成，长度 min 到 max
     */
    public static boolean checkPasswordFormat(String password, int min, int max) {
        return password != null && password.matches("^[A-Za-z0-9\\p{Punct}]{" + min + "," + max + "}$");
    }

    /**
     * 取 min 到 max（包含）之间的随机数
     */
    public static int getRandomInt(int min, int max) {
        // The bound max - min + 1 makes max inclusive: min 3, max 5 gives nextInt(3), which is
        // 0..2, so 3..5. If max is below min the bound is not positive and nextInt throws
        // IllegalArgumentException.
        return min + new Random().nextInt(max - min + 1);
    }

    public static boolean isDouble(String str) {
        try {
            // A null str throws inside parseDouble and returns false.
            Double.parseDouble(str);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
