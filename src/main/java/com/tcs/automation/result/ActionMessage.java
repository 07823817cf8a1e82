/*
 * Outcome of an action as read by checkActionMessage: true with the success text, false with the
 * fault text, or false with no message when neither was shown.
 */
package com.tcs.automation.result;

public class ActionMessage {

	private boolean result;

	private String message;

	public boolean getResult () {
		return result;
	}

	public void setResult (final boolean result) {
		this.result = result;
	}

	public String getMessage () {
		return message;
	}

	public void setMessage (final String message) {
		this.message = message;
	}

}
