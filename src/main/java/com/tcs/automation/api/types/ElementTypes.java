/*
 * Locator strategies that can be used to identify a page element.
 */
package com.tcs.automation.api.types;

public enum ElementTypes { 
	
	ID,
	
	CLASS,
	
	NAME,
	
	XPATH, 
	
	LABEL,
	
	TEXT,
	
	LINK,
	
	PARTLINK,
	
	VALUE,
	
	SPAN;
	
}
