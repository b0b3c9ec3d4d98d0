/*
 * Reads every sheet of an Excel workbook from a stream into a map from sheet name to a list of row
 * maps. Each row map is keyed by header text and also holds the sheet name and row index. The
 * stream is first copied into memory so its bytes can be read several times. The first read only
 * lists the sheets. Then each sheet gets its own read, with a listener that records header
 * positions and builds one map for each data row.
 */
package com.calrenor.field.utils;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelReader;
import com.alibaba.excel.context.AnalysisContext;
import com.alibaba.excel.metadata.data.ReadCellData;
import com.alibaba.excel.read.listener.ReadListener;
import com.alibaba.excel.read.metadata.ReadSheet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 基于easyExcel实现
 */
public class ExcelUtils {
    /**
     * sheet名称key
     */
    public static final String SHEETNAME = "excelSheetName";
    /**
     * 行号key
     */
    public static final String ROWNUMBER = "excelRowNumber";

    public static void main(String[] args) {
        String filePath = "C:\\Users\\demo\\Desktop\\intra_config_a\\BASE_DATA_NEW_1638437046301.xlsx";
        try {
            excelConversionMap(new FileInputStream(new File(filePath)), null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The caller's stream is drained into memory and closed before returning. The result holds one
     * entry per sheet name, in HashMap order rather than workbook order.
     */
    public static Map<String, List<Map<String, Object>>> excelConversionMap(InputStream inputStream, String version) {

        /**
         * 这里使用ByteArrayOutputStream来处理流，继而处理InputStream无法重复使用问题
         */
        ByteArrayOutputStream bos = cloneInputStream(inputStream);
        /**
         * 保存结果
         * key:sheet名称
         * value:对应key值下的所有行，按行放到List<Map<String,Object>>的Map中
         */
        Map<String, List<Map<String, Object>>> excelMap = new HashMap<>();
        /**
         * 获取sheet对象
         */
        ExcelReader sheetReader = EasyExcel.read(new ByteArrayInputStream(bos.toByteArray())).build();
        // The first reader only supplies the sheet list and is finished at once; each sheet is
        // later read by a new reader over a fresh ByteArrayInputStream of the same bytes.
        List<ReadSheet> readSheets = sheetReader.excelExecutor().sheetList();
        sheetReader.finish();
        readSheets.forEach(readSheet -> {
            /**
             * 保存所有的数据行
             */
            List<Map<String, Object>> sheetMap = new ArrayList<>();
            /**
             * 保存所有的表头信息
             */
            List<String> keys = new ArrayList<>();
            /**
             * 保存每个键相对于所在行的列索引
             */
            List<Integer> indexs = new ArrayList<>();
            // keys and indexs are parallel lists, with the header at keys[i] sitting in column
            // indexs[i]; both are created fresh for each sheet, so one sheet's headers never apply
            // to another.
            EasyExcel.read(new ByteArrayInputStream(bos.toByteArray()), new ReadListener() {

                /**
                 * 表头行处理方法
                 * @param headMap
                 * @param analysisContext
                 */
                public void invokeHead(Map headMap, AnalysisContext analysisContext) {
                    // Header texts are kept with their column indexes. The data rows are matched
                    // to them by these indexes.
                    headMap.values().forEach(data -> {
                        ReadCellData readCellData = (ReadCellData) data;
                        keys.add(readCellData.getStringValue());
                        indexs.add(readCellData.getColumnIndex());
                    });
                }

                /**
                 * 每行数据处理方法
                 * @param o
                 * @param analysisContext
                 */
                public void invoke(Object o, AnalysisContext analysisContext) {
                    // Cells arrive keyed by column index. With headers Name in column 0 and Age in
                    // column 2, a row {0=Tom, 1=x, 2=30} becomes {Name=Tom, Age=30} plus the sheet
                    // name and the row index.
                    Map data = new HashMap<>();
                    LinkedHashMap linkedHashMap = (LinkedHashMap) o;
                    Iterator iterator = linkedHashMap.keySet().iterator();
                    // Cells are matched to headers by column index. A cell in a column with no
                    // header is left out.
                    for (int i = 0; i < linkedHashMap.keySet().size(); i++) {
                        Object column = iterator.next();
                        Object o1 = linkedHashMap.get(column);
                        if (indexs.contains(column)) {
                            // When two columns share the same header text, both write to one key,
                            // and since columns are visited in map order the later column's value
                            // remains.
                            data.put(keys.get(indexs.indexOf(column)), o1);
                        }
                    }
                    /**
                     * 添加sheet名称对应的key
                     */
                    data.put(SHEETNAME, readSheet.getSheetName());
                    /**
                     * 设置行号对应的key
                     */
                    data.put(ROWNUMBER, analysisContext.readRowHolder().getRowIndex());
                    // The sheet name and row index are put after the cells, so a header whose text
                    // equals excelSheetName or excelRowNumber has its cell value overwritten.
                    sheetMap.add(data);
                }

                /**
                 * 所有数据解析完成，会使用该方法
                 * @param analysisContext
                 */
                public void doAfterAllAnalysed(AnalysisContext analysisContext) {
                }
            }).sheet(readSheet.getSheetName()).doRead();
            // doRead completes the sheet before it returns, so sheetMap already holds all rows
            // when it is stored.
            excelMap.put(readSheet.getSheetName(), sheetMap);
        });
        try {
            // The caller's stream is closed here even though its bytes were copied earlier; a
            // failure on close is printed, not thrown.
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return excelMap;
    }

    /**
     * 克隆InputStream
     *
     * @param input
     */
    private static ByteArrayOutputStream cloneInputStream(InputStream input) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Copies in 1024-byte chunks until read returns -1, so the whole workbook sits in
            // memory for the rest of the conversion.
            byte[] buffer = new byte[1024];
            int len;
            while ((len = input.read(buffer)) > -1) {
                baos.write(buffer, 0, len);
            }
            baos.flush();
            return baos;
        } catch (IOException e) {
            // Read failures are rethrown unchecked, which is why excelConversionMap declares no
            // checked exception.
            throw new UncheckedIOException(e);
        }
    }
}
