/*
 * HtmlAutomationEngine on Chromium: setup, the tabs (HtmlUnit keeps window handles in no stable
 * order) and quit.
 */
package com.tcs.automation.api.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.tcs.automation.api.types.BrowserTypes;
import com.tcs.automation.api.types.ElementTypes;

import org.junit.Test;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebDriverException;

public class HtmlChromeTest {

	@Test
	public void chromeOpensThePageSwitchesAndClosesTabs () {
		final HtmlAutomationEngine engine = new HtmlAutomationEngine ();
		engine.setup (BrowserTypes.CHROME, HtmlAutomationEngineTest.URL);
		final WebDriver driver = engine.getWebDriver ();
		assertEquals ("Form", driver.getTitle ());
		// Exactly one window must remain after this close, with the page still open, before the
		// tab test starts.
		engine.closeCurrentTab ();
		assertEquals (1, driver.getWindowHandles ().size ());
		// Clicking "open" opens the page titled Other in a new window, and switchTab (1) makes it
		// current.
		engine.click ("open", ElementTypes.ID, 1);
		engine.switchTab (1);
		assertEquals ("Other", driver.getTitle ());
		// Closing the second window brings the driver back to the first, titled Form.
		engine.closeCurrentTab ();
		assertEquals (1, driver.getWindowHandles ().size ());
		assertEquals ("Form", driver.getTitle ());
		// After quit, any call on the old driver fails with WebDriverException, which proves the
		// session ended.
		engine.quit ();
		try {
			driver.getTitle ();
			fail ("quit must end the session");
		} catch (final WebDriverException e) {
			// expected
		}
	}

}
