/*
 * Reads tab-separated lines into a key-value map once, when the singleton is created, taking the
 * first field as the key and the second as the value. The source is the tsvFile path if set,
 * otherwise the classpath resource testdata.csv, which is still split on tabs.
 */
package com.tcs.automation.data.readers;

import com.tcs.automation.data.IDataReader;
import com.tcs.automation.result.AutomationException;
import com.tcs.automation.utils.AutomationUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * <h1>TSV File <code>IDataReader</code> implementation for Automation.</h1>
 */

public class TsvReader implements IDataReader {
	
	private Map<String, String> dataMap = new HashMap<> ();
			
	private static TsvReader reader;
	
	private String tsvFile = null;
	
	public static synchronized TsvReader getInstance () {
		if (null == reader) {
			reader = new TsvReader ();
		}
		return reader;
	}
	
	private TsvReader () {
		this.loadData ();
	}
	
	@Override
	public String getValue (final String key) {
		return dataMap.get (key);
	}
	
	@Override
	public void initialize (final Object ... objs) {	
		// Only the first argument is used, as a file system path.
		tsvFile = AutomationUtils.toString (objs[0]);
	}
	
	@Override
    public void loadData () {
		BufferedReader br = null;
		InputStream in = null;
        String line = null;
        final String splitBy = "\t";
        try {
        	if (null != tsvFile) {
    			in = new FileInputStream (tsvFile);
    		} else {
    			in = getClass ().getClassLoader ().getResourceAsStream ("testdata.csv");
    		}
        	// A missing classpath resource yields null, which leaves the map empty rather than
        	// failing.
        	if (null != in) {
        		br = new BufferedReader (new InputStreamReader (in));
        		while ((line = br.readLine ()) != null) {
        	         // A line such as "user\tadmin\textra" stores user -> admin and drops any
        	         // further fields; each line needs at least one tab.
        	         final String[] data = line.split (splitBy);
        	         // When a key repeats, the value from the last line read wins.
        	         dataMap.put (data[0], data[1]);
        		}
        	}
        } catch (final FileNotFoundException e) {
        	throw new AutomationException (e);
		} catch (final IOException e) {
			throw new AutomationException (e);
        } finally {
        	if (null != in && null != br) {
				try {
					in.close ();
					br.close ();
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
