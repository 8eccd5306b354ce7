package com.rensabex.cmd;

/**
 * Engine command ids passed to CADFilesActivity.runCommandKeyWord.
 */
public enum OCS_CMD {
    CMD_EXPORT_SELECT(1),
    CMD_EXPORT_EXECUTE(2);

    private final int value;

    OCS_CMD(int value) {
        this.value = value;
    }

    public int toInt() {
        return value;
    }
}
