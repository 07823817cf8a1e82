/*
 * Conversions shared by the data readers and the desktop engine.
 */
package com.tcs.automation.utils;

import java.util.HashMap;
import java.util.Map;

public class AutomationUtils {

	/**
	 * The object's text, with null kept as null.
	 */
	public static String toString (final Object obj) {
		return null == obj ? null : obj.toString ();
	}

	/**
	 * Copies a map into a map of texts, each key and value through toString.
	 */
	public static Map<String, String> toMap (final Object obj) {
		final Map<String, String> map = new HashMap<> ();
		for (final Map.Entry<?, ?> entry : ((Map<?, ?>) obj).entrySet ()) {
			map.put (toString (entry.getKey ()), toString (entry.getValue ()));
		}
		return map;
	}

	/**
	 * Reads a position text "x,y,w,h", such as "10,20,30,40".
	 */
	public static Position getPosition (final String position) {
		final String[] parts = position.split (",");
		return new Position (Integer.parseInt (parts[0].trim ()), Integer.parseInt (parts[1].trim ()),
				Integer.parseInt (parts[2].trim ()), Integer.parseInt (parts[3].trim ()));
	}

}
