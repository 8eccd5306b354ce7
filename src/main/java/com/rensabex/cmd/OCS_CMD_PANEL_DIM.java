package com.rensabex.cmd;

/**
 * Panel ids the engine puts in the flags of a dimension notification.
 */
public enum OCS_CMD_PANEL_DIM {
    kPanelDimStyle(1);

    private final int value;

    OCS_CMD_PANEL_DIM(int value) {
        this.value = value;
    }

    public int toInt() {
        return value;
    }
}
