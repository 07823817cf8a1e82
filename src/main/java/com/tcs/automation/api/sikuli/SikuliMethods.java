/*
 * Wraps a single shared Sikuli Screen with static helpers that find, click and type into on-screen
 * targets. Image targets are short names resolved as PATH plus name plus ".PNG"; text targets are
 * searched with OCR. Every Sikuli failure is rethrown as AutomationException, so callers handle
 * one exception type.
 */
package com.tcs.automation.api.sikuli;

import com.tcs.automation.result.AutomationException;
import com.tcs.automation.utils.AutomationUtils;
import com.tcs.automation.utils.Position;

import java.awt.Toolkit;

import org.sikuli.basics.Settings;
import org.sikuli.script.Button;
import org.sikuli.script.FindFailed;
import org.sikuli.script.ImagePath;
import org.sikuli.script.Key;
import org.sikuli.script.Match;
import org.sikuli.script.Region;
import org.sikuli.script.Screen;

public class SikuliMethods {
	
	/**
	 * One Screen instance serves all static calls.
	 */
	private static Screen screen = new Screen ();
	/**
	 * Relative to the working directory; image names passed in omit this prefix and the ".PNG"
	 * suffix.
	 */
	public static String PATH = "conf\\images\\";
	
	static {
		// SikuliX resolves a relative image name only against its bundle path, unset in plain Java.
		ImagePath.setBundlePath (System.getProperty ("user.dir"));
	}
	
	
	/**
	 * Returns the 200-pixel band directly below the match rather than the match itself, so callers
	 * can search for content under a label.
	 */
	public static Region find(final String pattern, Boolean isImage) {
		Region region = null;
		Match match = null;
		try {
			if (isImage) {
				match = screen.find (PATH + pattern + ".PNG");
			} 
			else {
				// Global Sikuli setting; it stays on after this call for all later searches.
				Settings.OcrTextSearch = true;
				match = screen.find (pattern);
			}
			if (null != match) {
				region = match.below (200);
			}
		} catch (FindFailed e) {
			throw new AutomationException (e);
		}
		return region;
	}
	
	public static void locationClick (final String componentInfo) {
		final Position pos = AutomationUtils.getPosition (componentInfo);
        // Shifts the target 60 pixels down from the parsed position; for example, a position at
        // y=100 clicks a region starting at y=160.
        final Region region = new Region (pos.x, pos.y + 60, pos.w, pos.h);
        try {
			region.click();
		} catch (Exception e) {
			throw new AutomationException (e);
		}
	}
	
	public static void regionClick (final String pattern, final String image) {
    	// Finds the text label, then clicks the image only inside the band below it, so identical
    	// images elsewhere on screen are not matched.
    	final Region region = find (pattern, false);
		try {
			region.click (PATH + image + ".PNG");
		} catch (FindFailed e) {
			throw new AutomationException (e);
		}
	}
	
	public static void screenClearField (final String fieldText) {
		try {
			screen.click (fieldText);
			// Select all with Ctrl+A, then delete with backspace
			screen.type ("a", Key.CTRL);
			screen.type (Key.BACKSPACE);
		} catch (FindFailed e) {
			throw new AutomationException (e);
		}
	}
	
	public static void screenClick (final String image) {
		try {
			screen.click (PATH + image + ".PNG");
		} catch (FindFailed e) {
			throw new AutomationException (e);	
		}
	}
	
    public static void screenType (final String image, final String text) {
    	try {
			// Sikuli clicks the located image first, then types the text into it.
			screen.type (PATH + image + ".PNG", text);
		} catch (Exception e) {
			throw new AutomationException (e);
		}
	}
    
    private static void scroll (final int direction, final int steps) {
    	// Placed 30 pixels in from the right edge at a fixed y of 600; for example, on a
    	// 1920-pixel-wide screen x is 1890.
    	final int x = Toolkit.getDefaultToolkit ().getScreenSize ().width - 30;
    	final Region region = new Region (x, 600, 3, 3);
    	// Clicking first focuses that point, so the wheel events scroll the area under it.
    	region.click ();
    	region.wheel (direction, steps);
    }
    
    public static void scrollDown () {
    	// 45 wheel steps by default; scrollUp uses the same count.
    	SikuliMethods.scrollDown (45);
    }
    
    public static void scrollDown (final int steps) {
    	SikuliMethods.scroll (Button.WHEEL_DOWN, steps);
    }
    
    public static void scrollUp () {
    	SikuliMethods.scrollUp (45);
    }
    
    public static void scrollUp (final int steps) {
    	SikuliMethods.scroll (Button.WHEEL_UP, steps);
    }

}
