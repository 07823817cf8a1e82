/*
 * Unchecked exception through which the engines and data readers report every failure, made from
 * a message or from the cause it wraps.
 */
package com.tcs.automation.result;

public class AutomationException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public AutomationException (final String message) {
		super (message);
	}

	public AutomationException (final Throwable cause) {
		super (cause);
	}

}
