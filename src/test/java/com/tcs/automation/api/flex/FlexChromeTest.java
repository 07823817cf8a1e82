/*
 * FlexAutomationEngine on Chromium against the Flex stand-in: the windows (HtmlUnit keeps window
 * handles in no stable order) and FlexWebDriverOne's screenshot (HtmlUnit takes none).
 */
package com.tcs.automation.api.flex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.tcs.automation.api.types.BrowserTypes;
import com.tcs.automation.api.types.ElementTypes;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FlexChromeTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder ();

	@Test
	public void switchTabBindsTheNewWindowAndCloseCurrentTabReturns () throws Exception {
		// Runs on Chrome because HtmlUnit keeps window handles in no stable order, which switchTab
		// by index needs.
		final FlexAutomationEngine engine = new FlexAutomationEngine ();
		engine.setup (BrowserTypes.CHROME, FlexAutomationEngineTest.URL, "main");
		try {
			engine.inputText ("nameInput", "Asha");
			// Clicking helpButton opens a second window of the same application.
			engine.click ("helpButton", ElementTypes.ID, 1);
			// Switches to window index 1 and binds to "main" there. Its name field is empty, which
			// proves the engine now acts on the new page.
			engine.switchTab (1, "main");
			assertEquals ("", engine.getText ("nameInput"));
			// Closing the help window leaves one handle, and the engine is back on the first page,
			// where the typed name is still in place.
			engine.closeCurrentTab ();
			assertEquals (1, engine.getWebDriver ().getWindowHandles ().size ());
			assertEquals ("Asha", engine.getText ("nameInput"));
			final File png = new File (folder.getRoot (), "app.png");
			new FlexWebDriverOne (engine.getWebDriver (), "main").captureScreenshot (png.getPath ());
			// Every PNG file begins with the byte 0x89 followed by "PNG", so comparing the first
			// four bytes checks that captureScreenshot wrote a PNG.
			final byte[] signature = {(byte) 0x89, 'P', 'N', 'G'};
			assertArrayEquals (signature, Arrays.copyOf (Files.readAllBytes (png.toPath ()), 4));
		} finally {
			// Quitting in finally stops the Chrome process even when an assertion above fails.
			engine.quit ();
		}
	}

}
