/*
 * Each mask is a distinct power of two, so modes combine with bitwise OR and can be tested one at
 * a time through InputPanelUtils.getObjectSnapMode. For example, End plus Mid is 3.
 */
package com.rensabex.cmd;

/**
 * Object-snap mode bits of the OSMODE system variable.
 */
public class OCS_CMD_MASK {
    public static final int kOsMaskEnd = 1;
    public static final int kOsMaskMid = 2;
    public static final int kOsMaskCen = 4;
    public static final int kOsMaskNode = 8;
    public static final int kOsMaskQuad = 16;
    public static final int kOsMaskInt = 32;
    public static final int kOsMaskIns = 64;
    public static final int kOsMaskPerp = 128;
    public static final int kOsMaskTan = 256;
    public static final int kOsMaskNear = 512;
}
