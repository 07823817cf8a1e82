/*
 * Shared constants: DATE_TIME is formatted once at interface initialization; DEFAULT_DELAY is two
 * seconds.
 */
package com.tcs.automation.api;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public interface AutomationConstants {
	SimpleDateFormat SDF = new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss");
	String DATE_TIME = SDF.format(Calendar.getInstance().getTime());
	Integer DEFAULT_DELAY =2;
	
}
