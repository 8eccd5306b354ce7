/*
 * Plain mutable bean holding a variable name, an int of flags and three typed value slots. Each
 * field has a matching getter and setter, so bean-based serializers can map it by property name.
 * Nothing here decides which slot carries the value, and unset slots keep 0, 0.0 or null.
 */
package com.rensabex;

/**
 * A variable change notified by the CAD engine; also stored as a saved view tag (fastjson).
 */
public class JNINotifyParamsModel {
    private String varName;
    private int flags;
    private int valueInt;
    private double valueDouble;
    private String valueString;

    public String getVarName() {
        return varName;
    }

    public void setVarName(String varName) {
        this.varName = varName;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public int getValueInt() {
        return valueInt;
    }

    public void setValueInt(int valueInt) {
        this.valueInt = valueInt;
    }

    public double getValueDouble() {
        return valueDouble;
    }

    public void setValueDouble(double valueDouble) {
        this.valueDouble = valueDouble;
    }

    public String getValueString() {
        return valueString;
    }

    public void setValueString(String valueString) {
        this.valueString = valueString;
    }
}
