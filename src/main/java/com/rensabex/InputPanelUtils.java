/*
 * Static helpers over the CAD engine obtained from ApplicationStone, plus a few input-panel flags
 * kept in AppSharedPreferences and some angle and number formatting. Each snap switch is one bit
 * of an integer system variable. getBit reads it, and setBit does a read-modify-write of the whole
 * integer so the other bits keep their values. showRadianToAngleString turns radians into text in
 * the drawing's angle units or explicit ones.
 */
package com.rensabex;

import com.stone.app.ApplicationStone;
import com.stone.app.sharedpreferences.AppSharedPreferences;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * Drawing system variables and input panel settings. Snap settings are bits of the engine's OSMODE
 * (16384 = running snaps off) and AUTOSNAP (8 = polar tracking, 16 = object snap tracking).
 */
public class InputPanelUtils {

    /**
     * Fetched again on every call rather than cached.
     */
    private static CADJniWrap engine() {
        return ApplicationStone.getInstance().getJNIMethodCall();
    }

    public static int getDrawingSystemValue(String name) {
        return engine().GetSysVarInt(name);
    }

    public static void setDrawingSystemValue(String name, int value) {
        engine().SetSysVarInt(name, value);
    }

    public static double getDrawingSystemValueDouble(String name) {
        return engine().GetSysVarDouble(name);
    }

    public static void setDrawingSystemValueDouble(String name, double value) {
        engine().SetSysVarDouble(name, value);
    }

    private static boolean getBit(String name, int bit) {
        return (getDrawingSystemValue(name) & bit) != 0;
    }

    /**
     * Example: OSMODE 37 with bit 2 switched on becomes 39. With bit 32 switched off it becomes 5.
     */
    private static void setBit(String name, int bit, boolean on) {
        int value = getDrawingSystemValue(name);
        setDrawingSystemValue(name, on ? value | bit : value & ~bit);
    }

    public static boolean getObjectSnapMode(int mask) {
        return getBit("OSMODE", mask);
    }

    public static void setObjectSnapMode(int mask, boolean on) {
        setBit("OSMODE", mask, on);
    }

    /**
     * The bit is inverted, so a clear bit reads as snaps on. setObjectSnap leaves the individual
     * mode bits as they are.
     */
    public static boolean getObjectSnap() {
        return !getBit("OSMODE", 16384);
    }

    public static void setObjectSnap(boolean on) {
        setBit("OSMODE", 16384, !on);
    }

    public static boolean getPolarAxisTracking() {
        return getBit("AUTOSNAP", 8);
    }

    public static void setPolarAxisTracking(boolean on) {
        setBit("AUTOSNAP", 8, on);
    }

    public static boolean getObjectSnapTracking() {
        return getBit("AUTOSNAP", 16);
    }

    public static void setObjectSnapTracking(boolean on) {
        setBit("AUTOSNAP", 16, on);
    }

    public static boolean getPanelShowStatus() {
        // Defaults when nothing is stored: panel shown true, simulation mouse false, measure
        // ignore Z false.
        return AppSharedPreferences.getInstance().getBooleanValue("InputPanelShowStatus", true);
    }

    public static void setPanelShowStatus(boolean show) {
        AppSharedPreferences.getInstance().setBooleanValue("InputPanelShowStatus", show);
    }

    public static boolean getSimulationMouse() {
        return AppSharedPreferences.getInstance().getBooleanValue("InputPanelSimulationMouse", false);
    }

    public static void setSimulationMouse(boolean on) {
        AppSharedPreferences.getInstance().setBooleanValue("InputPanelSimulationMouse", on);
    }

    public static boolean getPanelMeasureIgnoreZ() {
        return AppSharedPreferences.getInstance().getBooleanValue("InputPanelMeasureIgnoreZ", false);
    }

    public static void setPanelMeasureIgnoreZ(boolean on) {
        AppSharedPreferences.getInstance().setBooleanValue("InputPanelMeasureIgnoreZ", on);
    }

    public static double toDegrees(double radian) {
        return Math.toDegrees(radian);
    }

    public static double toRadians(double degree) {
        return Math.toRadians(degree);
    }

    /** The angle in degrees brought into 0 to 360. */
    public static double OdaNormalDegree(double degree) {
        // Java's % keeps the sign of the dividend, so -30 gives -30 and then 330. Likewise 725
        // gives 5 and 360 gives 0.
        double value = degree % 360.0;
        return value < 0 ? value + 360.0 : value;
    }

    /** A length in the drawing's units and precision. */
    public static String formatDouble2StringDrawing(double value) {
        return engine().McdbDoubleToString(value, -1, -1);
    }

    /** The plain value without trailing zeros, e.g. 1 or 0.25. */
    public static String formatDouble2StringReal(double value) {
        // BigDecimal.valueOf goes through Double.toString, so 0.1 prints as 0.1. toPlainString
        // avoids exponent form, so 1000.0 prints 1000, not 1E+3.
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    public static double formatString2Double(String value) {
        // Surrounding whitespace is dropped. null throws NullPointerException and non-numeric text
        // throws NumberFormatException.
        return Double.parseDouble(value.trim());
    }

    /**
     * An angle in the given AUNITS (0 degrees, 1 deg/min/sec, 2 grads, 3 radians; others as degrees)
     * with AUPREC decimals; -1 takes the drawing's values.
     */
    public static String showRadianToAngleString(double radian, int units, int prec) {
        // Only negative arguments fall back to the drawing's variables, so 0 stays an explicit
        // choice.
        int u = units < 0 ? getDrawingSystemValue("AUNITS") : units;
        int p = prec < 0 ? getDrawingSystemValue("AUPREC") : prec;
        double degree = Math.toDegrees(radian);
        if (u == 2) {
            // A full turn is 400 grads, so 90 degrees at precision 2 gives "100.00g".
            return String.format(Locale.ENGLISH, "%." + p + "fg", degree * 400 / 360);
        }
        if (u == 3) {
            return String.format(Locale.ENGLISH, "%." + p + "fr", radian);
        }
        if (u != 1) {
            return String.format(Locale.ENGLISH, "%." + p + "f", degree);
        }
        // For degrees/minutes/seconds, precision sets the rounding step: above 2 rounds to whole
        // seconds, 1 or 2 to whole minutes, and 0 to whole degrees.
        long step = p > 2 ? 1 : p > 0 ? 60 : 3600;
        // Rounds the absolute value and restores the sign afterwards. Example: 30.5125 degrees at
        // p 4 is 109845 seconds, giving 30d30'45". At p 1 it rounds to 109860 seconds, giving
        // 30d31'.
        long seconds = Math.round(Math.abs(degree) * 3600 / step) * step;
        String text = (degree < 0 ? "-" : "") + seconds / 3600 + "d";
        if (p > 0) {
            text += (seconds / 60) % 60 + "'";
        }
        if (p > 2) {
            text += seconds % 60 + "\"";
        }
        return text;
    }
}
