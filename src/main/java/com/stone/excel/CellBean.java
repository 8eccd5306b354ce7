package com.stone.excel;

/**
 * One spreadsheet cell: its row and column in the data (header row not counted) and its text.
 */
public class CellBean {

    private final int row;
    private final int column;
    private final String content;

    public CellBean(int row, int column, String content) {
        this.row = row;
        this.column = column;
        this.content = content;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    public String getContent() {
        return content;
    }
}
