/*
 * Marks special input handling for date fields and checkboxes.
 */
package com.tcs.automation.api.types;

public enum SeleniumType {
	
	TYPE_DATE,
	
	TYPE_CHECKBOX;

}
