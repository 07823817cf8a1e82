/*
 * Contract for a key-value test data source: configure it with initialize, fill it with loadData,
 * then query it with getValue.
 */
package com.tcs.automation.data;

/**
 * Interface representing all the required steps to implement data feeding to the automation framework.
 */
public interface IDataReader {
	
	public String getValue (final String key);
	
	public void initialize (final Object ... objs);
	
	public void loadData ();
	
	public void printData ();

}
