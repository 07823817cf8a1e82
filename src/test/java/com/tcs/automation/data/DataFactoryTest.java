/*
 * Each DataFactory job as a user calls it: a reader is set up, DataFactory.init picks it, getValue
 * answers. The readers are singletons, so every test sets the state it reads.
 */
package com.tcs.automation.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.tcs.automation.api.types.DataSourceTypes;
import com.tcs.automation.data.readers.DatabaseReader;
import com.tcs.automation.data.readers.ExcelReader;
import com.tcs.automation.data.readers.MapReader;
import com.tcs.automation.data.readers.PropertyFileReader;
import com.tcs.automation.data.readers.TsvReader;
import com.tcs.automation.result.AutomationException;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DataFactoryTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder ();

	@Test
	public void propertyFileServesTheDefaultAndANamedBundle () {
		final PropertyFileReader reader = PropertyFileReader.getInstance ();
		// The cast selects the single-argument overload. A null name loads the default bundle,
		// whose username is admin.
		reader.initialize ((Object) null);
		reader.loadData ();
		DataFactory.init (DataSourceTypes.PROPERTYFILE);
		assertEquals ("admin", DataFactory.getValue ("username"));
		// DataFactory is not set up again: it keeps the singleton reader, so the reload of the
		// named bundle shows up in the next getValue.
		reader.initialize ("data.userdata");
		reader.loadData ();
		assertEquals ("tester", DataFactory.getValue ("username"));
		try {
			// A missing key surfaces as the bundle's MissingResourceException, not wrapped, and
			// names the key that was asked for.
			DataFactory.getValue ("missing");
			fail ("a missing key must throw");
		} catch (final MissingResourceException e) {
			assertEquals ("missing", e.getKey ());
		}
	}

	@Test
	public void excelServesTheDefaultAndAFileWithNumbersAsWholeNumbers () throws Exception {
		final File file = folder.newFile ("data.xls");
		try (HSSFWorkbook workbook = new HSSFWorkbook (); FileOutputStream out = new FileOutputStream (file)) {
			final HSSFSheet sheet = workbook.createSheet ();
			final HSSFRow row = sheet.createRow (0);
			row.createCell (0).setCellValue ("quantity");
			// Excel keeps the number as a double, and the reader returns it as "12" rather than
			// "12.0".
			row.createCell (1).setCellValue (12);
			// A row with only a key cell reads back as an empty value, not null.
			sheet.createRow (1).createCell (0).setCellValue ("empty");
			workbook.write (out);
		}
		final ExcelReader reader = ExcelReader.getInstance ();
		reader.initialize ((Object) null);
		reader.loadData ();
		DataFactory.init (DataSourceTypes.EXCEL);
		assertEquals ("admin", DataFactory.getValue ("username"));
		reader.initialize (file.getPath ());
		reader.loadData ();
		assertEquals ("12", DataFactory.getValue ("quantity"));
		assertEquals ("", DataFactory.getValue ("empty"));
	}

	@Test
	public void tsvServesTheDefaultAndAFile () throws Exception {
		final File file = folder.newFile ("data.tsv");
		// Only the first two tab-separated fields count: "ignored" in the third column is dropped.
		Files.write (file.toPath (), Arrays.asList ("city\tPune\tignored", "zip\t411001"), StandardCharsets.UTF_8);
		final TsvReader reader = TsvReader.getInstance ();
		reader.initialize ((Object) null);
		reader.loadData ();
		DataFactory.init (DataSourceTypes.TSV);
		assertEquals ("secret", DataFactory.getValue ("password"));
		reader.initialize (file.getPath ());
		reader.loadData ();
		assertEquals ("Pune", DataFactory.getValue ("city"));
		assertEquals ("411001", DataFactory.getValue ("zip"));
	}

	@Test
	public void mapServesTheCallersMap () {
		final Map<String, Object> map = new HashMap<> ();
		// The value is stored as an Integer and comes back as its text "3". A missing key gives
		// null here, while the property reader throws.
		map.put ("retries", 3);
		MapReader.getInstance ().initialize (map);
		DataFactory.init (DataSourceTypes.MAP);
		assertEquals ("3", DataFactory.getValue ("retries"));
		assertNull (DataFactory.getValue ("missing"));
	}

	@Test
	public void databaseServesTheAutomationDataTable () throws Exception {
		// A SQLite database in the temporary folder, holding the automationdata table with key and
		// value columns that the reader reads.
		final String url = "jdbc:sqlite:" + new File (folder.getRoot (), "data.db").getPath ();
		try (Connection conn = DriverManager.getConnection (url)) {
			conn.createStatement ().execute ("CREATE TABLE automationdata (key TEXT, value TEXT)");
			final PreparedStatement insert = conn.prepareStatement ("INSERT INTO automationdata VALUES (?, ?)");
			insert.setString (1, "browser");
			insert.setString (2, "chrome");
			insert.executeUpdate ();
		}
		final DatabaseReader reader = DatabaseReader.getInstance ();
		// The driver class, URL, user and password are given in that order. SQLite needs no login,
		// so the user and password are empty.
		reader.initialize ("org.sqlite.JDBC", url, "", "");
		reader.loadData ();
		DataFactory.init (DataSourceTypes.DATABASE);
		assertEquals ("chrome", DataFactory.getValue ("browser"));
	}

	@Test
	public void databaseRefusesToLoadBeforeInitialize () {
		final DatabaseReader reader = DatabaseReader.getInstance ();
		// With null settings, loadData refuses with the message below.
		reader.initialize (null, null, null, null);
		try {
			reader.loadData ();
			fail ("loadData must refuse without settings");
		} catch (final AutomationException e) {
			assertEquals ("Database not initialized", e.getMessage ());
		}
	}

	@Test
	public void getValueBeforeInitThrows () throws Exception {
		// The readers are singletons that live across tests, so reflection clears the static
		// dataReader to get the state before any init.
		final Field field = DataFactory.class.getDeclaredField ("dataReader");
		field.setAccessible (true);
		field.set (null, null);
		try {
			DataFactory.getValue ("username");
			fail ("getValue must refuse before init");
		} catch (final AutomationException e) {
			assertEquals ("Error :: DataFactory not initialized.", e.getMessage ());
		}
	}

}
