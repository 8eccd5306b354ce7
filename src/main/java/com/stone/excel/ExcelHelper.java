/*
 * Loads a spreadsheet's first sheet (or a CSV file) into a SmartTable and reports the outcome
 * through ExcelCallback. readExcel picks a reader by file suffix. Each reader turns the file into
 * a list of comma-joined row strings. parseTableData splits those strings back into CellBean
 * cells, takes the first row as column titles and hands the grid to the table. The custom draw
 * format measures and draws each cell line by line via getSplitString. initTableConfig only styles
 * the shared table and is not called by the loading path.
 */
package com.stone.excel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.bin.david.form.core.TableConfig;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.IFormat;
import com.bin.david.form.data.format.bg.BaseBackgroundFormat;
import com.bin.david.form.data.format.draw.LeftTopDrawFormat;
import com.bin.david.form.data.format.draw.TextDrawFormat;
import com.bin.david.form.data.format.selected.BaseSelectFormat;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.style.LineStyle;
import com.bin.david.form.data.table.ArrayTableData;
import com.bin.david.form.utils.DensityUtils;
import com.bin.david.form.utils.DrawUtils;
import com.caltedex.android.survey.R;
import com.stone.tools.GCFileUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jxl.Sheet;
import jxl.Workbook;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellValue;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFFormulaEvaluator;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ExcelHelper {

    private static final String TAG = "ExcelHelper";
    private Context mContext;
    private SmartTable<CellBean> mSmartTable;
    /**
     * Text sizes in sp for column titles and cell text; they are converted to pixels with sp2px
     * wherever a paint is sized.
     */
    private float cellTitleSize = 16f;
    private float cellStringSize = 14f;

    public ExcelHelper(Context context, SmartTable<CellBean> smartTable) {
        this.mContext = context;
        this.mSmartTable = smartTable;
    }

    /**
     * excel显示适配
     */
    public void initTableConfig() {

        // Keeps the X and Y sequence bars fixed while the table scrolls; the table title row is
        // hidden.
        mSmartTable.getConfig().setFixedYSequence(true);
        mSmartTable.getConfig().setFixedXSequence(true);
        mSmartTable.getConfig().setShowTableTitle(false);

        // Colors come from app resources: the light gray fills the sequence bars, title row and
        // corner, and the gray draws the sequence grid lines.
        int lightGray = ContextCompat.getColor(mContext, R.color.graylight);
        int gray = ContextCompat.getColor(mContext, R.color.gray);
        mSmartTable.getConfig()
                // 横向间距
                .setHorizontalPadding(DensityUtils.dp2px(mContext, 10f))
                // 列标题间距
                .setColumnTitleHorizontalPadding(DensityUtils.dp2px(mContext, 5f))
                // x坐标列背景
                .setXSequenceBackground(new BaseBackgroundFormat(lightGray))
                // y坐标列背景
                .setYSequenceBackground(new BaseBackgroundFormat(lightGray))
                // 左上角背景
                .setLeftAndTopBackgroundColor(lightGray)
                // 列标题字体大小
                .setColumnTitleStyle(
                        new FontStyle().setTextSize(DensityUtils.sp2px(mContext, cellTitleSize)))
                .setColumnTitleBackground(new BaseBackgroundFormat(lightGray))
                .setSequenceGridStyle(new LineStyle().setColor(gray))
                .setLeftTopDrawFormat(new LeftTopDrawFormat() {
                    // The top-left corner draws the excel_triangle drawable, which
                    // LeftTopDrawFormat resolves through this context and resource id.
                    @Override
                    protected Context getContext() {
                        return mContext;
                    }

                    @Override
                    protected int getResourceID() {
                        return R.drawable.excel_triangle;
                    }
                });

        // 设置缩放
        mSmartTable.setZoom(true, 3f, 0.5f);
        // 点击选中
        mSmartTable.setSelectFormat(new BaseSelectFormat());
        FontStyle fontStyle = new FontStyle();
        fontStyle.setTextColor(mContext.getResources().getColor(android.R.color.white));
    }

    /**
     * Reads and parses on the calling thread. The suffix match is case-sensitive, so "data.XLSX"
     * matches no branch, excelData stays null, and parseTableData reports failure.
     */
    public void readExcel(String excelFilePath, ExcelCallback callback) {

        if (TextUtils.isEmpty(excelFilePath)) {
            callback.getExcelFailed();
        } else {
            List<String> excelData = null;

            if (excelFilePath.endsWith(".xls")) {
                excelData = readExcel_XLS(excelFilePath);
            } else if (excelFilePath.endsWith(".xlsx")) {
                excelData = readExcel_XLSX(excelFilePath);
            } else if (excelFilePath.endsWith(".csv")) {
                excelData = readExcel_CSV(excelFilePath);
            }

            parseTableData(excelData, callback);
        }
    }

    /**
     * 读取XLS的Excel文件 *
     *
     * @param excelFilePath 输入的Excel文件路径
     */
    private List<String> readExcel_XLS(String excelFilePath) {
        // A missing file yields null, which parseTableData treats as failure.
        if (TextUtils.isEmpty(excelFilePath) || !GCFileUtils.checkFileExists(excelFilePath)) {
            return null;
        }

        Workbook wb = null;
        FileInputStream fis = null;
        List<String> contents = new ArrayList<String>();
        Sheet sheet;
        try {
            fis = new FileInputStream(excelFilePath);
            wb = Workbook.getWorkbook(fis);
            // 得到所有sheet
            int sheetSize = wb.getNumberOfSheets();
            // Only the first sheet is read.
            sheet = wb.getSheet(0);

            // 总行数
            int rownum = sheet.getRows();
            int colnum = sheet.getColumns();
            // Each row becomes its cells joined with a trailing comma, e.g. cells "a", "", "c"
            // give "a,,c,".
            for (int i = 0; i < rownum; i++) {
                String lines = "";
                for (int j = 0; j < colnum; j++) {
                    // jxl's getCell takes column first, then row.
                    String content = sheet.getCell(j, i).getContents();
                    lines += content + ",";
                }

                contents.add(lines);
            }

            // Closing here and nulling wb keeps the finally block from closing it a second time.
            wb.close();
            wb = null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (wb != null) {
                wb.close();
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // After an exception, the rows read so far are still returned; an empty list leads to
        // failure in parseTableData.
        return contents;

    }

    /**
     * 读取XLSX的excel文件
     */
    private List<String> readExcel_XLSX(String excelFilePath) {
        if (TextUtils.isEmpty(excelFilePath) || !GCFileUtils.checkFileExists(excelFilePath)) {
            return null;
        }

        List<String> excelData = new ArrayList<String>();
        FileInputStream myxls = null;
        try {
            myxls = new FileInputStream(excelFilePath);
            XSSFWorkbook wb = new XSSFWorkbook(myxls);
            XSSFSheet sheet = wb.getSheetAt(0);// 读取第一个工作页sheet

            // getLastRowNum is zero-based, so 1 is added to get the row count.
            int count = sheet.getLastRowNum() + 1; // 记录数
            int totalColumn;
            // 公式解析
            XSSFFormulaEvaluator evaluator =
                    wb.getCreationHelper().createFormulaEvaluator();
            // 第一行，即表头
            XSSFRow firstRow = sheet.getRow(0);
            // The header's physical cell count is the minimum width of every row. A missing header
            // row throws here; the exception is caught and an empty list is returned.
            totalColumn = firstRow.getPhysicalNumberOfCells();// 第一行列数

            for (int i = 0; i < count; i++) {
                XSSFRow row = sheet.getRow(i);
                String lines = "";
                // An absent row still adds an empty string, so later rows keep their positions.
                if (row != null) {
                    int cellCount = row.getLastCellNum();
                    // getLastCellNum is one past the last cell index; raising it to totalColumn
                    // pads short rows with empty cells up to the header width.
                    cellCount = cellCount < totalColumn ? totalColumn : cellCount;
                    for (int j = 0; j < cellCount; j++) {

                        String cellString = getCellAsString(row, j, evaluator);
                        lines += cellString + ",";
                    }
                }

                excelData.add(lines);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (myxls != null) {
                try {
                    myxls.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return excelData;
    }

    /**
     * Formula cells are evaluated, so a formula's result appears rather than its text. Numbers
     * come out as doubles, so 3 becomes "3.0". Errors, blanks, other types and any exception give
     * an empty string.
     */
    private String getCellAsString(XSSFRow row, int c, FormulaEvaluator evaluator) {
        String value = "";
        try {
            XSSFCell cell = row.getCell(c);
            CellValue cellValue = evaluator.evaluate(cell);
            if (cellValue == null) {
                return "";
            }
            switch (cellValue.getCellType()) {
                case Cell.CELL_TYPE_BOOLEAN:
                    value = value + cellValue.getBooleanValue();
                    break;

                case Cell.CELL_TYPE_NUMERIC:
                    value = value + cellValue.getNumberValue();
                    break;

                case Cell.CELL_TYPE_STRING:
                    value = value + cellValue.getStringValue();
                    break;
                default:
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 读取.csv文件 *
     *
     * @param excelFilePath 输入的Excel文件路径
     */
    private List<String> readExcel_CSV(String excelFilePath) {
        if (TextUtils.isEmpty(excelFilePath) || !GCFileUtils.checkFileExists(excelFilePath)) {
            return null;
        }

        List<String> excelData = new ArrayList<String>();
        File csvFile = new File(excelFilePath);
        String charsetEncoding = "UTF-8";
        Scanner scanner = null;
        try {
            // Only null versus non-null matters: if the file does not decode as strict UTF-8, it
            // is read as GBK.
            charsetEncoding = (detectCharset(csvFile, charsetEncoding) == null ? "GBK" : "UTF-8");
            FileInputStream in = new FileInputStream(csvFile);
            // Closing the Scanner in finally also closes this stream.
            scanner = new Scanner(in, charsetEncoding);
            String tempStr = "";
            String[] lines;
            while (scanner.hasNextLine()) {
                tempStr = scanner.nextLine();
                excelData.add(tempStr);
                Log.d("source-->", tempStr);
                // The matching below only feeds the log; excelData already holds the raw line. The
                // pattern needs a comma after each field, so "a,b,c" logs "a" and "b" but not "c".
                Pattern p = Pattern.compile("[^,]*,");
                Matcher m = p.matcher(tempStr);
                lines = new String[10];
                int i = 0;
                while (m.find()) {
                    // only the first columns are logged; wider rows must not abort reading
                    if (i >= lines.length) {
                        break;
                    }
                    String find = m.group();
                    find = find.replace(",", "");
                    lines[i] = find.trim();
                    Log.d(TAG, "find=" + find + ",i=" + i + "," + "lines=" + lines[i]);
                    i++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (scanner != null) {
                scanner.close();
            }
        }
        return excelData;
    }

    /**
     * 解析让 TableData 显示的数据结构
     *
     * @param excelData 原始数据
     */
    private void parseTableData(List<String> excelData, ExcelCallback callback) {
        try {
            // An unknown suffix, a missing file or a file with no rows all end here.
            if (excelData == null || excelData.isEmpty()) {
                callback.getExcelFailed();
                return;
            }

            // 表头数据
            String[] titles = excelData.get(0).split(",");

            // This removes the header from the caller's list, so index 0 is now the first data
            // row.
            excelData.remove(0);

            int xArraySize = excelData.size();

            CellBean[][] cells = new CellBean[xArraySize][];

            for (int i = 0; i < xArraySize; i++) {
                String[] content = excelData.get(i).split(",");

                CellBean[] yArray = new CellBean[content.length];

                for (int j = 0; j < content.length; j++) {
                    // Each cell keeps its data-row index and column index along with its text.
                    yArray[j] = new CellBean(i, j, content[j]);
                }

                cells[i] = yArray;
            }

            // The check below compares tableData.length with the title count, treating it as the
            // number of columns.
            CellBean[][] tableData = ArrayTableData.transformColumnArray(cells);

            if (tableData == null) {
                callback.getExcelFailed();
                return;
            } else if (titles.length < tableData.length) {
                callback.getExcelFailed();
                return;
            }

            ArrayTableData<CellBean> tableData1 =
                    ArrayTableData.create("", titles, tableData, new TextDrawFormat<CellBean>() {

                        @Override
                        protected void drawText(Canvas c, String content, Rect rect, Paint paint) {
                            // Each line of a multi-line cell is drawn on its own.
                            List<String> weatherContent = getSplitString(content);
                            DrawUtils.drawMultiText(c, paint, rect, weatherContent);
                        }

                        @Override
                        public void setTextPaint(
                                TableConfig config, CellInfo<CellBean> cellInfo, Paint paint) {
                            super.setTextPaint(config, cellInfo, paint);
                            if (cellInfo.data != null) {
                                // The size is multiplied by the zoom so drawn text follows
                                // zooming; measureWidth and measureHeight use the unscaled size.
                                config.getPaint().setTextAlign(Paint.Align.CENTER);
                                config.getPaint()
                                        .setTextSize(DensityUtils.sp2px(mContext, cellStringSize)
                                                * config.getZoom());
                                paint.setColor(
                                        ContextCompat.getColor(mContext, R.color.black));
                            }
                        }

                        @Override
                        public int measureWidth(
                                Column<CellBean> column, int position, TableConfig config) {
                            int width = 0;
                            // Null entries, left where a row was shorter than others, measure 0
                            // wide.
                            if (column.getDatas().get(position) != null) {
                                config.getPaint()
                                        .setTextSize(DensityUtils.sp2px(mContext, cellStringSize));
                                width =
                                        DrawUtils.getMultiTextWidth(
                                                config.getPaint(),
                                                getSplitString(column.format(position)));
                            }
                            return width;
                        }

                        @Override
                        public int measureHeight(
                                Column<CellBean> column, int position, TableConfig config) {
                            if (column.getDatas().get(position) != null) {
                                config.getPaint()
                                        .setTextSize(DensityUtils.sp2px(mContext, cellStringSize));
                                // The height covers every line of the cell text.
                                return DrawUtils.getMultiTextHeight(
                                        config.getPaint(), getSplitString(column.format(position)));
                            }
                            // Null entries fall back to the base format's height.
                            return super.measureHeight(column, position, config);
                        }
                    });

            tableData1.setFormat(new IFormat<CellBean>() {
                @Override
                public String format(CellBean cellBean) {
                    // A null cell is shown as an empty string.
                    if (cellBean != null) {
                        return cellBean.getContent();
                    }
                    return "";
                }
            });

            // Each column is at least 30dp wide.
            int measure = DensityUtils.dp2px(mContext, 30);

            tableData1.setMinWidth(measure);
            tableData1.setMinWidth(measure);

            // Resetting the matrix clears the previous zoom and offset before new data is shown.
            mSmartTable.getMatrixHelper().reset();

            mSmartTable.setTableData(tableData1);

            // Success is reported only after the data is set on the table; any exception below
            // reports failure instead.
            callback.getSheetContentSuc();

        } catch (Exception e) {
            e.printStackTrace();
            callback.getExcelFailed();
        }
    }

    /**
     * Splits cell text into its lines, so a multi-line cell is measured and drawn line by line.
     */
    private List<String> getSplitString(String content) {
        // Accepts both "\n" and "\r\n", e.g. "a\r\nb" gives ["a", "b"].
        return java.util.Arrays.asList(content.split("\r?\n"));
    }

    public void clearSelectionRect() {
        if (mSmartTable != null) {
            // A (-1, -1) position with an empty rect clears the selection, and invalidate redraws
            // without it.
            mSmartTable.getProvider().getOperation().setSelectionRect(-1, -1, new Rect());
            mSmartTable.invalidate();
        }
    }

    /**
     * 猜测文件编码
     *
     * @return 文件编码 若无，则返回null
     */
    public Charset detectCharset(File f, String charsetName) {
        Charset charset = null;
        try {
            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(f));
            charset = Charset.forName(charsetName);
            CharsetDecoder decoder = charset.newDecoder();
            decoder.reset();
            byte[] buffer = new byte[512];
            boolean identified = false;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int n;
            while ((n = bis.read(buffer)) != -1) bos.write(buffer, 0, n);
            identified = bos.size() > 0 && identify(bos.toByteArray(), decoder);

            bis.close();
            if (!identified) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return charset;
    }

    /**
     * Returns true only when the whole byte array decodes without error.
     */
    private boolean identify(byte[] bytes, CharsetDecoder decoder) {
        try {
            decoder.decode(ByteBuffer.wrap(bytes));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
