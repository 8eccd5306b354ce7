/*
 * Holds one quick-command entry (a command key, a last-use time, a function point id and a
 * permanent flag) and is Serializable so the whole entry can be passed or stored at once. The icon
 * is not taken from the stored field: getIconRes works it out again on every call by switching
 * over the command key in getResIdByKey, so the key alone decides which drawable is shown. A null
 * or empty key becomes the empty string in getCommendKey, which matches no case and so yields icon
 * 0.
 */
package com.stone.app.model;

import android.text.TextUtils;

import com.caltedex.android.survey.R;

import java.io.Serializable;

public class QuickCommendModel implements Serializable {

    private String functionPointId;
    private boolean isPermanent;

    /**
     * Written by the constructor and setIconRes, but read only by toString; getIconRes never looks
     * at it.
     */
    private int iconRes;
    private String commendKey;//命令key
    private long time;//最近使用时间

    /**
     * Leaves the key null and time 0; getCommendKey turns that null key into "" so the icon lookup
     * still works.
     */
    public QuickCommendModel() {
    }

    /**
     * The iconRes passed here is stored but has no effect on what getIconRes returns.
     */
    public QuickCommendModel(int iconRes, String commendKey, long time) {
        this.iconRes = iconRes;
        this.commendKey = commendKey;
        this.time = time;
    }

    /**
     * Delegates to the key lookup, e.g. key "CMD_LINE" gives R.drawable.cad_cmd_draw_line whatever
     * iconRes was set to.
     */
    public int getIconRes() {
        return getResIdByKey();
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Mapping null to "" matters because getResIdByKey switches on this value, and a switch on a
     * null String throws NullPointerException.
     */
    public String getCommendKey() {
        if (TextUtils.isEmpty(commendKey))
            return "";
        return commendKey;
    }

    public void setCommendKey(String commendKey) {
        this.commendKey = commendKey;
    }

    public String getFunctionPointId() {
        return functionPointId;
    }
    public void setFunctionPointId(String functionPointId) {
        this.functionPointId = functionPointId;
    }
    public boolean isPermanent() {
        return isPermanent;
    }
    public void setPermanent(boolean permanent) {
        isPermanent = permanent;
    }

    /**
     * Prints the stored iconRes field, which can differ from the value getIconRes returns.
     */
    @Override
    public String toString() {
        return "QuickCommendModel{" +
                "iconRes=" + iconRes +
                ", commendKey='" + commendKey + '\'' +
                ", time=" + time +
                '}';
    }

    /**
     * 根据key获取对应的图片icon
     */
    public int getResIdByKey() {
        // Stays 0 when no case matches; Android resource ids are nonzero, so callers can treat 0
        // as no icon.
        int iconRes = 0;
        // String matching is exact and case-sensitive, so "cmd_line" or "CMD_LINE " fall through
        // to 0, and mixed-case keys such as "CMD_Mapping_Relation" must be stored exactly as
        // written here.
        switch (getCommendKey()) {
            case "CMD_LAYER":
                iconRes = R.drawable.cad_cmd_layer_list;
                break;
            case "CMD_LAYON":
                iconRes = R.drawable.cad_cmd_layer_open_all;
                break;
            case "CMD_LAYISO":
                iconRes = R.drawable.cad_cmd_layer_close_other;
                break;
            case "CMD_LAYERP":
                iconRes = R.drawable.cad_cmd_layer_previous;
                break;
            case "CMD_LAYMCUR":
                iconRes = R.drawable.cad_cmd_layer_current;
                break;
            case "CMD_LAYOFF":
                iconRes = R.drawable.cad_cmd_layer_close;
                break;
            case "CMD_COUNTBLOCK":
                iconRes = R.drawable.cad_cmd_toolbox_block;
                break;
            case "CMD_COORD":
                iconRes = R.drawable.cad_cmd_measure_coords;
                break;
            case "CMD_DIMCOORD":
                iconRes = R.drawable.cad_cmd_toolbox_coord;
                break;
            case "CMD_FIND":
                iconRes = R.drawable.cad_cmd_toolbox_find;
                break;
            case "CMD_LINE":
                iconRes = R.drawable.cad_cmd_draw_line;
                break;
            case "CMD_DIM_RADIUS":
                iconRes = R.drawable.cad_cmd_measure_dim_radius;
                break;
            case "CMD_COMMENT":
                iconRes = R.drawable.cad_cmd_draw_comment;
                break;
            case "CMD_PLINE":
                iconRes = R.drawable.cad_cmd_draw_pline;
                break;
            case "CMD_AREA":
                iconRes = R.drawable.cad_cmd_measure_area;
                break;
            case "CMD_MEASURE":
                iconRes = R.drawable.cad_cmd_measure_length;
                break;
            case "CMD_DIM_ROTATED":
                iconRes = R.drawable.cad_cmd_measure_dim_rotated;
                break;
            case "CMD_ARC":
                iconRes = R.drawable.cad_cmd_draw_arc;
                break;
            case "CMD_VIEW_TAG":
                iconRes = R.drawable.cad_cmd_toolbox_view_tag;
                break;
            case "CMD_SKETCH":
                iconRes = R.drawable.cad_cmd_draw_sketch;
                break;
            case "CMD_MEASURE_ENTITY":
                iconRes = R.drawable.cad_cmd_measure_entity;
                break;
            case "CMD_TEXT":
                iconRes = R.drawable.cad_cmd_draw_text;
                break;
            case "CMD_DIM_ANGULAR":
                iconRes = R.drawable.cad_cmd_measure_dim_angle;
                break;
            case "CMD_RECTANG":
                iconRes = R.drawable.cad_cmd_draw_rect;
                break;
            case "CMD_MEASURE_ANGLE":
                iconRes = R.drawable.cad_cmd_measure_angle;
                break;
            case "CMD_CIRCLE":
                iconRes = R.drawable.cad_cmd_draw_circle;
                break;
            case "CMD_DIM_ARC":
                iconRes = R.drawable.cad_cmd_measure_dim_arc;
                break;
            case "CMD_DIM_ALIGNED":
                iconRes = R.drawable.cad_cmd_measure_dim_aligned;
                break;
            case "CMD_MEASURE_RESULT":
                iconRes = R.drawable.cad_cmd_measure_record;
                break;
            case "CMD_CLOUD":
                iconRes = R.drawable.cad_cmd_draw_cloud;
                break;
            case "CMD_SMARTPEN":
                iconRes = R.drawable.cad_cmd_draw_smartpen;
                break;
            case "CMD_MEASURE_ARC":
                iconRes = R.drawable.cad_cmd_measure_arc;
                break;
            case "CMD_MEASURE_SCALE":
                iconRes = R.drawable.cad_cmd_measure_scale;
                break;
            case "CMD_DIM_DIAMETER":
                iconRes = R.drawable.cad_cmd_measure_dim_diameter;
                break;
            // The five edit commands (chamfer, trim, fillet, offset, extend) use the drawables
            // carrying "vip" in their names.
            case "CMD_CHAMFER":
                iconRes = R.drawable.cad_cmd_edit_vip_bevel;
                break;
            case "CMD_TRIM":
                iconRes = R.drawable.cad_cmd_edit_vip_trim;
                break;
            case "CMD_FILLET":
                iconRes = R.drawable.cad_cmd_edit_vip_fillet;
                break;
            case "CMD_OFFSET":
                iconRes = R.drawable.cad_cmd_edit_vip_offset;
                break;
            case "CMD_EXTEND":
                iconRes = R.drawable.cad_cmd_edit_vip_extend;
                break;
            // The note commands form their own group, each with a matching cad_cmd_note_*
            // drawable.
            case "CMD_NOTE_LINE":
                iconRes = R.drawable.cad_cmd_note_line;
                break;
            case "CMD_NOTE_TEXT":
                iconRes = R.drawable.cad_cmd_note_text;
                break;
            case "CMD_NOTE_RECT":
                iconRes = R.drawable.cad_cmd_note_rect;
                break;
            case "CMD_NOTE_HANDLINE":
                iconRes = R.drawable.cad_cmd_note_handline;
                break;
            case "CMD_NOTE_CLOUDLINE":
                iconRes = R.drawable.cad_cmd_note_cloudline;
                break;
            case "CMD_NOTE_LEADER":
                iconRes = R.drawable.cad_cmd_note_leader;
                break;
            case "CMD_NOTE_ARROW":
                iconRes = R.drawable.cad_cmd_note_arrow;
                break;
            case "CMD_NOTE_ELLIPSE":
                iconRes = R.drawable.cad_cmd_note_ellipse;
                break;
            case "CMD_NOTE_PICTURE":
                iconRes = R.drawable.cad_cmd_note_picture;
                break;
            case "CMD_NOTE_VOICE":
                iconRes = R.drawable.cad_cmd_note_voice;
                break;
            case "CMD_IMAGEATTACH":
                iconRes = R.drawable.cad_cmd_mapping_picture;
                break;
            case "CMD_Mapping_Relation":
                iconRes = R.drawable.cad_cmd_mapping_relation;
                break;
            // This case has no break and runs on into default, which only breaks, so the map
            // drawable stays the result; a new case added between them would be reached by
            // fall-through too.
            case "CMD_Mapping_Map":
                iconRes = R.drawable.cad_cmd_mapping_map;
            default:
                break;
        }
        // Only one case can match, so the value returned is the single drawable assigned above, or
        // 0.
        return iconRes;
    }

}
