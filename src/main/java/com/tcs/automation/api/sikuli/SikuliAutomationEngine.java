/*
 * Drives a desktop screen through SikuliMethods image clicks and scrolls, and automates a file
 * upload dialog. Each public upload creates an empty timestamped text file under FILE_DIR and
 * passes its name to the private uploadFile. That method clicks a browse control, types the file's
 * full path, confirms, and optionally clicks an upload button. The file is always deleted
 * afterwards.
 */
package com.tcs.automation.api.sikuli;

import com.tcs.automation.api.AbstractAutomationEngine;
import com.tcs.automation.result.AutomationException;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

public class SikuliAutomationEngine extends AbstractAutomationEngine {

	/**
	 * Windows-style path with backslash separators, relative to the JVM working directory; the
	 * trailing separator lets a bare file name be appended.
	 */
	private static final String FILE_DIR = System.getProperty("user.dir")
			+ "\\conf\\upload\\";

	@Override
	public void click(final String image) {
		this.click(image, DEFAULT_DELAY);
	}

	/**
	 * Pauses after the click with waitFor so the screen can react before the next step.
	 */
	public void click(final String image, final int delay) {
		SikuliMethods.screenClick(image);
		waitFor(delay);
	}

	@Override
	public void scrollDown(final int steps) {
		SikuliMethods.scrollDown(steps);
	}

	@Override
	public void scrollUp(final int steps) {
		SikuliMethods.scrollUp(steps);
	}

	@Override
	public void uploadFile(final Boolean hasUploadBtn) {
		final String fileName = "Automated_File_"
				+ SDF.format(Calendar.getInstance().getTime())
				+ ".txt";
		final File file = new File(SikuliAutomationEngine.FILE_DIR + fileName);
		try {
			file.createNewFile();
			this.uploadFile(fileName, "Browse", null, hasUploadBtn);
		} catch (final IOException e) {
			throw new AutomationException(e);
		} finally {
			// Runs whether or not the upload steps threw, so the temporary file never outlives the
			// call.
			file.delete();
		}
	}

	@Override
	public void uploadFile(final String component, final Boolean hasUploadBtn) {
		final String fileName = "Automated_File_"
				+ SDF.format(Calendar.getInstance().getTime())
				+ ".txt";
		final File file = new File(SikuliAutomationEngine.FILE_DIR + fileName);
		try {
			file.createNewFile();
			// A comma-separated component is a position, anything else is a browse button image
			if (component.contains(",")) {
				// A value such as "10,20,30,40" goes to locationClick as a position; a value such
				// as "Browse" is clicked as an image.
				this.uploadFile(fileName, null, component, hasUploadBtn);
			} else {
				this.uploadFile(fileName, component, null, hasUploadBtn);
			}
		} catch (final IOException e) {
			throw new AutomationException(e);
		} finally {
			file.delete();
		}
	}

	private void uploadFile(final String fileName, final String browseButton,
			final String component, final Boolean hasUploadBtn) {
		// Exactly one of browseButton and component is used; a null component selects the image
		// click.
		if (null == component) {
			SikuliMethods.screenClick(browseButton);
		} else {
			SikuliMethods.locationClick(component);
		}
		this.waitFor(3L);
		// The "FileName" image locates the dialog's name field; typing the absolute path means the
		// dialog needs no folder navigation.
		SikuliMethods.screenType("FileName", SikuliAutomationEngine.FILE_DIR
				+ fileName);
		this.waitFor(2L);
		SikuliMethods.screenClick("Open");
		this.waitFor(2L);
		if (hasUploadBtn) {
			SikuliMethods.screenClick("Upload");
		}
		this.waitFor(2L);
	}
}
