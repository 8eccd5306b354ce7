/*
 * Receives the result of loading a spreadsheet: success or failure.
 */
package com.stone.excel;

public interface ExcelCallback {

    void getSheetContentSuc();

    void getExcelFailed();
}
