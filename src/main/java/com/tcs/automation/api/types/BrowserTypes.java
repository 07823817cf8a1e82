/*
 * Names the browsers that the automation can be asked to drive.
 */
package com.tcs.automation.api.types;

public enum BrowserTypes {
	
	CHROME,
	
	FIREFOX,
	
	IE,
	
	HTMLUNIT;

}
