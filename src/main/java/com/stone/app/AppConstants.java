/*
 * Holds the context menus as arrays of string resource IDs. It also maps recent-file source keys
 * to localized names and builds option lists for pickers. Every menu ends with cancel. Each _RAR
 * array matches its plain counterpart except that file_unpack is inserted right after share, or
 * after detail where there is no share. The option methods return a new mutable ArrayList on each
 * call, filled from fixed strings or string-array resources. The two accuracy methods generate
 * sample number formats, one per precision level.
 */
package com.stone.app;

import android.content.Context;

import com.caltedex.android.survey.R;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 操作菜单（元素为 R.string 编号，点击时按编号处理）与各种选项列表
 */
public class AppConstants {

    /*********************************** 操作菜单 ***********************************/

    // 首页最近：1 收藏的云端/网盘文件，2 未收藏的云端/网盘文件，3 收藏的本地文件，4 未收藏的本地文件
    public static final int[] MENUS_TAB0_RECENT1 = {R.string.detail, R.string.share, R.string.unfavorite, R.string.clear, R.string.cancel};
    public static final int[] MENUS_TAB0_RECENT1_RAR = {R.string.detail, R.string.share, R.string.file_unpack, R.string.unfavorite, R.string.clear, R.string.cancel};
    /**
     * Differs from RECENT1 only by favorite in place of unfavorite; the same swap is the only
     * difference between RECENT3 and RECENT4 and within the FAVORITE, FOLDER, FILE and DONWLOAD
     * pairs.
     */
    public static final int[] MENUS_TAB0_RECENT2 = {R.string.detail, R.string.share, R.string.favorite, R.string.clear, R.string.cancel};
    public static final int[] MENUS_TAB0_RECENT2_RAR = {R.string.detail, R.string.share, R.string.file_unpack, R.string.favorite, R.string.clear, R.string.cancel};
    /**
     * The local entries 3 and 4 add upload after share, which entries 1 and 2 do not offer.
     */
    public static final int[] MENUS_TAB0_RECENT3 = {R.string.detail, R.string.share, R.string.upload, R.string.unfavorite, R.string.clear, R.string.cancel};
    public static final int[] MENUS_TAB0_RECENT3_RAR = {R.string.detail, R.string.share, R.string.file_unpack, R.string.upload, R.string.unfavorite, R.string.clear, R.string.cancel};
    public static final int[] MENUS_TAB0_RECENT4 = {R.string.detail, R.string.share, R.string.upload, R.string.favorite, R.string.clear, R.string.cancel};
    public static final int[] MENUS_TAB0_RECENT4_RAR = {R.string.detail, R.string.share, R.string.file_unpack, R.string.upload, R.string.favorite, R.string.clear, R.string.cancel};

    // 首页收藏：1 仍是收藏，2 已取消收藏
    public static final int[] MENUS_TAB0_FAVORITE1 = {R.string.detail, R.string.share, R.string.unfavorite, R.string.cancel};
    public static final int[] MENUS_TAB0_FAVORITE1_RAR = {R.string.detail, R.string.share, R.string.file_unpack, R.string.unfavorite, R.string.cancel};
    public static final int[] MENUS_TAB0_FAVORITE2 = {R.string.detail, R.string.share, R.string.favorite, R.string.cancel};
    public static final int[] MENUS_TAB0_FAVORITE2_RAR = {R.string.detail, R.string.share, R.string.file_unpack, R.string.favorite, R.string.cancel};

    // 本地文件：1 收藏，2 未收藏
    public static final int[] MENUS_TAB1_FOLDER1 = {R.string.unfavorite, R.string.move, R.string.copy, R.string.rename, R.string.delete, R.string.cancel};
    /**
     * Folder menus carry no detail, share or upload, only the favorite toggle and file operations.
     */
    public static final int[] MENUS_TAB1_FOLDER2 = {R.string.favorite, R.string.move, R.string.copy, R.string.rename, R.string.delete, R.string.cancel};
    /**
     * File menus add detail, share and upload in front of the folder operations.
     */
    public static final int[] MENUS_TAB1_FILE1 = {R.string.detail, R.string.share, R.string.upload, R.string.unfavorite, R.string.move, R.string.copy, R.string.rename, R.string.delete, R.string.cancel};
    public static final int[] MENUS_TAB1_FILE1_RAR = {R.string.detail, R.string.share, R.string.file_unpack, R.string.upload, R.string.unfavorite, R.string.move, R.string.copy, R.string.rename, R.string.delete, R.string.cancel};
    public static final int[] MENUS_TAB1_FILE2 = {R.string.detail, R.string.share, R.string.upload, R.string.favorite, R.string.move, R.string.copy, R.string.rename, R.string.delete, R.string.cancel};
    public static final int[] MENUS_TAB1_FILE2_RAR = {R.string.detail, R.string.share, R.string.file_unpack, R.string.upload, R.string.favorite, R.string.move, R.string.copy, R.string.rename, R.string.delete, R.string.cancel};

    // 云图
    public static final int[] MENUS_TAB2_CLOUD_ALL = {R.string.detail, R.string.share, R.string.sync, R.string.move, R.string.rename, R.string.delete, R.string.cancel};
    public static final int[] MENUS_TAB2_CLOUD_ALL_RAR = {R.string.detail, R.string.share, R.string.file_unpack, R.string.sync, R.string.move, R.string.rename, R.string.delete, R.string.cancel};
    /**
     * Directory entries get only move, rename and delete, with no detail, share, sync or unpack.
     */
    public static final int[] MENUS_TAB2_CLOUD_ALL_DIR = {R.string.move, R.string.rename, R.string.delete, R.string.cancel};

    // 网盘文件
    public static final int[] MENUS_TAB_NETDISK_ALL = {R.string.detail, R.string.sync, R.string.move, R.string.rename, R.string.delete, R.string.cancel};
    /**
     * The netdisk list has no share entry, so file_unpack follows detail here.
     */
    public static final int[] MENUS_TAB_NETDISK_ALL_RAR = {R.string.detail, R.string.file_unpack, R.string.sync, R.string.move, R.string.rename, R.string.delete, R.string.cancel};

    // 已下载的网盘文件：1 收藏，2 未收藏
    public static final int[] MENUS_TAB_NETDISK_DONWLOAD1 = {R.string.detail, R.string.share, R.string.upload, R.string.unfavorite, R.string.delete, R.string.cancel};
    public static final int[] MENUS_TAB_NETDISK_DONWLOAD1_RAR = {R.string.detail, R.string.share, R.string.file_unpack, R.string.upload, R.string.unfavorite, R.string.delete, R.string.cancel};
    public static final int[] MENUS_TAB_NETDISK_DONWLOAD2 = {R.string.detail, R.string.share, R.string.upload, R.string.favorite, R.string.delete, R.string.cancel};
    public static final int[] MENUS_TAB_NETDISK_DONWLOAD2_RAR = {R.string.detail, R.string.share, R.string.file_unpack, R.string.upload, R.string.favorite, R.string.delete, R.string.cancel};

    /*********************************** 文件来源 ***********************************/

    private static final String[] FILE_FROM_KEYS = {"local", "cloud", "netdisk", "other"};
    /**
     * Parallel to FILE_FROM_KEYS: the index of a matched key picks the name at the same index, so
     * both arrays must keep the same order and length.
     */
    private static final int[] FILE_FROM_NAMES = {R.string.menu_bottom_local, R.string.menu_bottom_cloud, R.string.menu_bottom_netdisk, R.string.file_from_other};

    /**
     * 是否为文件来源标记（最近文件记录的最后一段）；旧记录中的 "null" 也算
     */
    public static boolean checkFileFromKey(String key) {
        // "Cloud" and "NULL" both pass because matching ignores case; a null key matches neither
        // test and returns false.
        return "null".equalsIgnoreCase(key) || indexOfFileFrom(key) >= 0;
    }

    public static String getFileFromString(Context context, String key) {
        int index = indexOfFileFrom(key);
        // An unknown key gives an empty string, and so does "null", which checkFileFromKey accepts
        // but the key array does not contain.
        return index < 0 ? "" : context.getString(FILE_FROM_NAMES[index]);
    }

    private static int indexOfFileFrom(String key) {
        for (int i = 0; i < FILE_FROM_KEYS.length; i++) {
            // The first match wins, and equalsIgnoreCase returns false for a null key, so null
            // falls through to -1.
            if (FILE_FROM_KEYS[i].equalsIgnoreCase(key)) {
                return i;
            }
        }
        return -1;
    }

    /*********************************** 选项列表 ***********************************/

    private static List<String> list(String... values) {
        // Copies into an ArrayList because Arrays.asList alone is fixed-size; callers may add or
        // remove entries.
        return new ArrayList<>(Arrays.asList(values));
    }

    private static List<String> array(Context context, int arrayId) {
        // A fresh list each call, so changes by one caller never show up in the next call's
        // result.
        return list(context.getResources().getStringArray(arrayId));
    }

    public static List<String> getFileFilterData(Context context) {
        // Only the first entry is localized; the extension labels are fixed.
        return list(context.getString(R.string.filter_all), "DWG", "DXF", "DWS", "DWT", "OCF");
    }

    public static List<String> getFileSortData(Context context) {
        return list(context.getString(R.string.sort_name), context.getString(R.string.sort_time),
                context.getString(R.string.sort_size), context.getString(R.string.sort_type));
    }

    /**
     * 国家/地区名称（当前语言），按名称排序
     */
    public static List<String> getContonyData(Context context) {
        List<String> result = new ArrayList<>();
        // Each ISO country code becomes its display name in the default locale.
        for (String code : Locale.getISOCountries()) {
            result.add(new Locale("", code).getDisplayCountry());
        }
        // A Collator sorts by the default locale's language rules rather than by raw character
        // codes.
        Collections.sort(result, Collator.getInstance());
        return result;
    }

    /** 下标为保存的版本值 */
    public static List<String> getDrawingVersionData(Context context) {
        // Six entries, so the stored version index ranges from 0 to 5.
        return list("AutoCAD 2000", "AutoCAD 2004", "AutoCAD 2007", "AutoCAD 2010", "AutoCAD 2013", "AutoCAD 2018");
    }

    public static List<String> getDrawingSaveTypeData(Context context) {
        return list("DWG", "DXF");
    }

    /** 0 查看模式，1 编辑模式 */
    public static List<String> getOpenModeData(Context context) {
        return array(context, R.array.app_open_mode);
    }

    public static List<String> getZoomSizeData(Context context) {
        return array(context, R.array.app_zoom_size);
    }

    public static List<String> getZoomPositionData(Context context) {
        return array(context, R.array.app_zoom_position);
    }

    /** 第 i 项对应 LUNITS i+1 */
    public static List<String> getAccuracyLengthType(Context context) {
        return array(context, R.array.app_accuracy_length_type);
    }

    /** 第 i 项对应 AUNITS i */
    public static List<String> getAccuracyAngleType(Context context) {
        return array(context, R.array.app_accuracy_angle_type);
    }

    public static List<String> getAccuracyAngleStandard(Context context) {
        return array(context, R.array.app_accuracy_angle_standard);
    }

    /** 第 i 项对应 INSUNITS i */
    public static List<String> getAccuracyInsertUnits(Context context) {
        return array(context, R.array.app_accuracy_insert_units);
    }

    /**
     * 长度精度的显示样式，第 i 项对应 LUPREC i（0 到 8）
     */
    public static List<String> getAccuracyLengthAccuracy(Context context, int lunits) {
        List<String> result = new ArrayList<>();
        // Nine samples, one for each precision from 0 to 8 decimal places.
        for (int i = 0; i <= 8; i++) {
            String decimals = decimals(i);
            // Example for i = 3: case 1 gives "0.000E+01", case 3 gives 0'-0.000", case 4 gives
            // 0'-0 1/8" and case 5 gives "0 1/8".
            switch (lunits) {
                case 1:
                    result.add(decimals + "E+01");
                    break;
                case 3:
                    result.add("0'-" + decimals + "\"");
                    break;
                case 4:
                    result.add("0'-0" + fraction(i) + "\"");
                    break;
                case 5:
                    result.add("0" + fraction(i));
                    break;
                // Covers 2 and any value not listed, showing plain decimals such as "0.00".
                default:
                    result.add(decimals);
                    break;
            }
        }
        return result;
    }

    /**
     * 角度精度的显示样式：度/分/秒与勘测单位 7 项，其他 9 项（AUPREC 0 到 8）
     */
    public static List<String> getAccuracyAngleAccuracy(Context context, int aunits) {
        List<String> result = new ArrayList<>();
        // Both styles share the seven degree-minute-second samples; with 4 the third becomes N
        // 0d00'00" E.
        if (aunits == 1 || aunits == 4) {
            String[] dms = {"0d", "0d00'", "0d00'00\"", "0d00'00.0\"", "0d00'00.00\"", "0d00'00.000\"", "0d00'00.0000\""};
            for (String s : dms) {
                result.add(aunits == 4 ? "N " + s + " E" : s);
            }
            return result;
        }
        // Case 2 appends "g", case 3 "r", and any other value nothing, so precision 2 with aunits
        // 2 reads "0.00g".
        String suffix = aunits == 2 ? "g" : aunits == 3 ? "r" : "";
        for (int i = 0; i <= 8; i++) {
            result.add(decimals(i) + suffix);
        }
        return result;
    }

    /** 0, 0.0, 0.00 ... */
    private static String decimals(int count) {
        // Count 3 yields "0.000"; zero or a negative count yields just "0".
        StringBuilder sb = new StringBuilder("0");
        if (count > 0) {
            sb.append('.');
            for (int i = 0; i < count; i++) {
                sb.append('0');
            }
        }
        return sb.toString();
    }

    /** "", " 1/2", " 1/4" ... */
    private static String fraction(int level) {
        // The denominator doubles per level: level 3 gives " 1/8" and level 8 gives " 1/256".
        return level == 0 ? "" : " 1/" + (1 << level);
    }
}
