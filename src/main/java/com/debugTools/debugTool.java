package com.debugTools;

/**
 * Debug logging settings.
 */
public class debugTool {
    /** Path of the current debug log file (set by ApplicationStone at start-up). */
    public static String defaultLogFileName;
}
