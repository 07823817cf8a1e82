/*
 * Serves lookups from an in-memory map that the caller supplies through initialize. loadData does
 * nothing, so the map stays empty until initialize runs.
 */
package com.tcs.automation.data.readers;

import com.tcs.automation.data.IDataReader;
import com.tcs.automation.utils.AutomationUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * <h1>In-memory map <code>IDataReader</code> implementation for Automation.</h1>
 */

public class MapReader implements IDataReader {
	
	private Map<String, String> dataMap = new HashMap<> ();
			
	private static MapReader reader;
	
	public static synchronized MapReader getInstance () {
		if (null == reader) {
			reader = new MapReader ();
		}
		return reader;
	}
	
	private MapReader () {
		this.loadData ();
	}
	
	@Override
	public String getValue (final String key) {
		return dataMap.get (key);
	}
	
	@Override
	public void initialize (final Object ... objs) {	
		// Replaces the whole map with the converted first argument rather than merging into it.
		this.dataMap = AutomationUtils.toMap(objs[0]);
	}
	
	@Override
    public void loadData () {}

	@Override
	public void printData () {
		System.out.println (dataMap);
	}

}
