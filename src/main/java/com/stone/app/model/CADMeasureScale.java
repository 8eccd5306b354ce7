/*
 * Describes a display scale as a numerator, a denominator, their quotient scaleValue, a display
 * name and a style flag. The one-argument constructor builds the plain-number form: denominator 1,
 * style 1. The two-argument constructor builds the ratio form: name "a:b", style 0. The setters
 * change a single field each and never recompute scaleValue or name. compareScaleValue compares
 * two quotients after truncating them to 8 decimal places.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;
import com.rensabex.InputPanelUtils;

import java.io.Serializable;
import java.util.Locale;

/**
 * 显示比例
 */

public class CADMeasureScale implements Serializable {


    private static final long serialVersionUID = 1L;

    private int id;// 主键
    private String name;// 比例名称
    private double scaleFZ;// 分子
    private double scaleFM;// 分母
    private double scaleValue;// 实际对应值
    private int defaultStyle;//是否为默认样式(0、普通样式 1、数值样式)

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    public CADMeasureScale() {
    }

    // 分子(数值)
    public CADMeasureScale(double scaleFZ) {
        // The number is formatted by InputPanelUtils; the check below overrides that text for
        // exactly 1.
        name = InputPanelUtils.formatDouble2StringReal(scaleFZ);
        this.scaleFZ = scaleFZ;
        this.scaleFM = 1;
        scaleValue = scaleFZ;
        this.defaultStyle = 1;
        if(scaleFZ==1){
            //不能显示1.0为位数
            name="1:1";
        }
    }

    //分式
    public CADMeasureScale(double scaleFZ, double scaleFM) {
        // Locale.ENGLISH fixes the digit characters. %.0f rounds each part to a whole number, so
        // (1, 50) gives "1:50" with scaleValue 0.02. A denominator of 0 gives an infinite or NaN
        // quotient under double division.
        name = String.format(Locale.ENGLISH, "%.0f:%.0f", scaleFZ, scaleFM);
        this.scaleFZ = scaleFZ;
        this.scaleFM = scaleFM;
        scaleValue = scaleFZ / scaleFM;
        this.defaultStyle = 0;
    }


    public int getId() {
        return id;
    }


    public void setId(int id) {
        this.id = id;
    }


    public String getName() {
        return name;
    }


    public void setName(String name) {
        this.name = name;
    }


    public double getScaleFZ() {
        return scaleFZ;
    }

    public void setScaleFZ(double scaleFZ) {
        this.scaleFZ = scaleFZ;
    }


    public double getScaleFM() {
        return scaleFM;
    }


    public void setScaleFM(double scaleFM) {
        this.scaleFM = scaleFM;
    }


    public double getScaleValue() {
        return scaleValue;
    }


    public void setScaleValue(double scaleValue) {
        this.scaleValue = scaleValue;
    }

    public int isDefaultStyle() {
        return defaultStyle;
    }

    public void setDefaultStyle(int defaultStyle) {
        this.defaultStyle = defaultStyle;
    }

    /**
     * 显示比例比较
     */
    public static boolean compareScaleValue(double scale1, double scale2) {
        // Both values are scaled by 1e8 and floored, so digits past the eighth decimal are
        // dropped. For example, 0.25 and 0.250000005 both become 25000000 and compare equal, while
        // 0.25 and 0.2500001 do not.
        double mScaleValue = Math.floor((scale1) * 10000 * 10000);
        double value1 = Math.floor(scale2 * 10000 * 10000);
        // The floors are whole numbers, so this tolerance only accepts identical truncated values.
        return Math.abs(value1 - mScaleValue) <= 1e-06;

    }
}
