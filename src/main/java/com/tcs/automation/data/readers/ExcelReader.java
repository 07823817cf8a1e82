/*
 * Reads the first sheet of an .xls workbook into a key-value map, with column A as the key and
 * column B as the value. This happens once, when the singleton is first created. The source is the
 * excelFile path if set, otherwise testdata.xls on the classpath.
 */
package com.tcs.automation.data.readers;

import com.tcs.automation.data.IDataReader;
import com.tcs.automation.result.AutomationException;
import com.tcs.automation.utils.AutomationUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;

/**
 * <h1>Excel <code>IDataReader</code> implementation for Automation.</h1>
 */

public class ExcelReader implements IDataReader {
	
	private Map<String, String> dataMap = new HashMap<> ();
			
	private static ExcelReader reader;
	
	private String excelFile = null;
	
	public static synchronized ExcelReader getInstance () {
		if (null == reader) {
			reader = new ExcelReader ();
		}
		return reader;
	}
	
	private ExcelReader () {
		this.loadData ();
	}
	
	/**
	 * Numeric cells are truncated to an int, so 3.7 becomes "3" and 12.0 becomes "12"; every other
	 * cell type is read as a string.
	 */
	private String getCellStringValue (final Cell cell) {
		String value = null;
		if (cell.getCellType () == Cell.CELL_TYPE_NUMERIC) {
			value = Integer.toString ((int) cell.getNumericCellValue ());
		} else {
			value = cell.getStringCellValue ();
		}
		return value;
	}
	
	@Override
	public String getValue (final String key) {
		return dataMap.get (key);
	}
	
	@Override
	public void initialize (final Object ... objs) {	
		// Only the first argument is used, as a file system path.
		excelFile = AutomationUtils.toString (objs[0]);
	}
	
	@Override
    public void loadData () {
		InputStream in = null;
		HSSFWorkbook workbook = null;
		try {
			if (null != excelFile) {
				in = new FileInputStream (excelFile);
			} else {
				in = getClass ().getClassLoader ().getResourceAsStream ("testdata.xls");
			}
			workbook = new HSSFWorkbook (in);
			// An empty cell is read as blank, so it gives "".
			workbook.setMissingCellPolicy (Row.MissingCellPolicy.CREATE_NULL_AS_BLANK);
			// Only sheet 0 is read; any other sheets are ignored.
			final HSSFSheet sheet = workbook.getSheetAt (0);
			final Iterator<Row> rowIterator = sheet.iterator (); 
			Row row;
			while (rowIterator.hasNext ()) {
				row = rowIterator.next ();
				// Every row, including any header row, becomes an entry; a later duplicate key
				// overwrites an earlier one.
				dataMap.put (getCellStringValue (row.getCell (0)), getCellStringValue (row.getCell (1)));
			}
		} catch (final IOException e) {
			throw new AutomationException (e);
		} finally {
			if (null != in) {
				try {
					in.close ();
					if (null != workbook) {
						workbook.close ();
					}
				} catch (final IOException e) {
					throw new AutomationException (e);
				}
			}
		}
	}

	@Override
	public void printData () {
		System.out.println (dataMap);
	}

}
