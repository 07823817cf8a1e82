/*
 * Holds one process-wide IDataReader, chosen by init, and serves key lookups through getValue.
 * init must run first, or getValue throws. Each reader is a lazily created singleton that loads
 * its data on construction (the database reader once initialize and loadData have run), and init
 * prints the loaded data once the reader is installed.
 */
package com.tcs.automation.data;

import com.tcs.automation.api.types.DataSourceTypes;
import com.tcs.automation.data.readers.DatabaseReader;
import com.tcs.automation.data.readers.ExcelReader;
import com.tcs.automation.data.readers.MapReader;
import com.tcs.automation.data.readers.PropertyFileReader;
import com.tcs.automation.data.readers.TsvReader;
import com.tcs.automation.result.AutomationException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Class representing DataFactory implementation. Implements all the required steps of DataFactory.
 * <p>
 * Integrates PropertyFileReader, DatabaseReader, ExcelReader, TsvReader and MapReader implementation
 */
public class DataFactory {
	
	/**
	 * Shared by all callers and replaced whenever init is called again.
	 */
	private static IDataReader dataReader;
	
	private static final Logger LOG = LogManager.getLogger (DataFactory.class);
	
	public static String getValue (final String key) {
		if (null == dataReader) {
			throw new AutomationException ("Error :: DataFactory not initialized.");
		} else {
			// How a missing key behaves depends on the reader: map-backed readers return null,
			// while the property file reader throws.
			return dataReader.getValue (key);
		}
	}
	
	public static void init (final DataSourceTypes type) {
		// A null type throws NullPointerException at the switch; an unmatched type leaves the
		// previous reader in place.
		switch (type) {
			case PROPERTYFILE:  
				LOG.debug("Reading data from property file");
				dataReader = PropertyFileReader.getInstance ();
				break;
			case DATABASE:
				LOG.debug("Reading data from database");
				dataReader = DatabaseReader.getInstance ();
				break;
			case EXCEL:
				LOG.debug("Reading data from excel file");
				dataReader = ExcelReader.getInstance ();
				break;
			case TSV:
				LOG.debug("Reading data from TSV file");
				dataReader = TsvReader.getInstance ();
				break;
			case MAP:
				LOG.debug("Reading data from memory map");
				dataReader = MapReader.getInstance ();
				break;
			default:
				break;
		}
		dataReader.printData ();
	}

}
