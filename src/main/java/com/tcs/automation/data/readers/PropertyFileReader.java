/*
 * Answers lookups from a ResourceBundle loaded once per singleton. It uses the data.testdata
 * bundle by default, or the bundle named through initialize.
 */
package com.tcs.automation.data.readers;

import com.tcs.automation.data.IDataReader;
import com.tcs.automation.utils.AutomationUtils;

import java.util.ResourceBundle;

/**
 * <h1>Property File <code>IDataReader</code> implementation for Automation.</h1>
 */

public class PropertyFileReader implements IDataReader {
	
	private static PropertyFileReader reader;
	
	private static ResourceBundle rb;
	
	private String propertyFile = null;
	
	public static synchronized PropertyFileReader getInstance () {
		if (null == reader) {
			reader = new PropertyFileReader ();
		}
		return reader;
	}	
	
	private PropertyFileReader () {
		this.loadData ();
	}
	
	@Override
	public String getValue (final String key) {
		// Unlike the map-backed readers, a missing key throws MissingResourceException instead of
		// returning null.
		return rb.getString (key);
	}
	
	@Override
	public void initialize (final Object ... objs) {	
		propertyFile = AutomationUtils.toString (objs[0]);
	}
	
	@Override
    public void loadData () {
		if (null != propertyFile) {
			// The value is a bundle base name; for example, "data.testdata" resolves
			// data/testdata.properties on the classpath.
			rb = ResourceBundle.getBundle (propertyFile);
		} else {
			rb = ResourceBundle.getBundle ("data.testdata");
		}
	}
	
	@Override
	public void printData () {
		System.out.println (rb.toString ());
	}

}
