package com.stone.app.ui.adapter;

/**
 * Settings of the quick-command bar of the CAD screen.
 */
public class QuickCommendAdapter {
    /** Number of command slots in the bar (recent plus permanent commands). */
    public static final int Max_Count = 8;
    /** false: the newest recent command goes right after the first entry (CMD_OPEN); true: at the end. */
    public static final boolean SortTypeAsc = false;
}
