/*
 * Selects which IDataReader DataFactory.init installs for test data lookups.
 */
package com.tcs.automation.api.types;

public enum DataSourceTypes {
	
	PROPERTYFILE,
	
	DATABASE,
	
	EXCEL,
	
	TSV,
	
	MAP;

}
