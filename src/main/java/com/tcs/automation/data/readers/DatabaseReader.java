/*
 * Loads every key and value row of the automationdata table into an in-memory map once, through a
 * lazily created singleton, and answers lookups from that map. The connection settings are static
 * and set by initialize, and loadData refuses to run until all four are non-null.
 */
package com.tcs.automation.data.readers;

import com.tcs.automation.data.IDataReader;
import com.tcs.automation.result.AutomationException;
import com.tcs.automation.utils.AutomationUtils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * <h1>Database <code>IDataReader</code> implementation for Automation.</h1>
 */

public class DatabaseReader implements IDataReader {
	
	private Map<String, String> dataMap = new HashMap<> ();
			
	private static DatabaseReader reader;
	
	/**
	 * Set in positional order by initialize: driver class, URL, user, password.
	 */
	private static String JDBC_DRIVER, DB_URL, USER, PASS;
	
	/**
	 * Synchronized so that concurrent first calls construct only one reader.
	 */
	public synchronized static DatabaseReader getInstance () {
		if (null == reader) {
			reader = new DatabaseReader ();
		}
		return reader;
	}
	
	private DatabaseReader () {}
	
	@Override
	public String getValue (final String key) {
		return dataMap.get (key);
	}
	
	@Override
	public void initialize (final Object ... objs) {	
		// Expects at least four arguments; fewer throws ArrayIndexOutOfBoundsException.
		JDBC_DRIVER = AutomationUtils.toString (objs[0]);
		DB_URL = AutomationUtils.toString (objs[1]);
		USER = AutomationUtils.toString (objs[2]);
		PASS = AutomationUtils.toString (objs[3]);
	}
	
	@Override
    public void loadData () {	
		if (null == DB_URL || null == JDBC_DRIVER || null == USER || null == PASS) {
			throw new AutomationException ("Database not initialized");
		}
	    Connection conn = null;
	    PreparedStatement ps = null;
	    ResultSet rs = null;
	    try {
	        // Loads the driver class so that DriverManager can find it.
	        Class.forName (JDBC_DRIVER);
	        conn = DriverManager.getConnection (DB_URL, USER, PASS);
	        ps = conn.prepareStatement ("SELECT key, value FROM automationdata");
	        rs = ps.executeQuery ();
	        while (rs.next ()) {
                // When a key repeats, the value from the last row read wins.
                dataMap.put (rs.getString (1), rs.getString (2));
            }
	    } catch (final ClassNotFoundException e) {
	    	throw new AutomationException (e);
	    } catch (final SQLException e) {
	    	throw new AutomationException (e);
        } finally {
	    	try {
	    		if (null != rs) {
	    			rs.close ();
	    		}
	    		if (null != ps) {
	    			ps.close ();
	    		}
	    		if (null != conn) {
	    			conn.close ();
	    		}
	    	} catch (final SQLException e) {
	    		throw new AutomationException (e);
	    	}
        }
    }

	@Override
	public void printData () {
		System.out.println (dataMap);
	}

}
