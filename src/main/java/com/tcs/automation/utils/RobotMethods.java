/*
 * Turns the mouse wheel where the mouse stands, through java.awt.Robot.
 */
package com.tcs.automation.utils;

import com.tcs.automation.result.AutomationException;

import java.awt.AWTException;
import java.awt.Robot;

public class RobotMethods {

	/**
	 * Positive notches turn the wheel toward the user and scroll down, so scrollUp negates its
	 * count: scrollUp (3) sends -3.
	 */
	public static void scrollDown (final int lines) {
		wheel (lines);
	}

	public static void scrollUp (final int lines) {
		wheel (-lines);
	}

	private static void wheel (final int notches) {
		try {
			// A new Robot is made on each call and turns the wheel wherever the mouse stands. An
			// AWTException from Robot's constructor is rethrown as AutomationException.
			new Robot ().mouseWheel (notches);
		} catch (final AWTException e) {
			throw new AutomationException (e);
		}
	}

}
