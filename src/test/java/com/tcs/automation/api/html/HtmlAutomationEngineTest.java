/*
 * HtmlAutomationEngine on HtmlUnit, as a test script calls it, on html/page.html.
 */
package com.tcs.automation.api.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.tcs.automation.api.types.BrowserTypes;
import com.tcs.automation.api.types.ElementTypes;
import com.tcs.automation.result.ActionMessage;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.Select;

public class HtmlAutomationEngineTest {

	/**
	 * Loaded from the test classpath. HtmlChromeTest opens the same page.
	 */
	static final String URL = HtmlAutomationEngineTest.class.getResource ("/html/page.html").toString ();

	/**
	 * One engine and browser session serves every test in the class and is quit once at the end.
	 */
	private static HtmlAutomationEngine engine;

	@BeforeClass
	public static void setup () {
		engine = new HtmlAutomationEngine ();
		engine.setup (BrowserTypes.HTMLUNIT, URL);
	}

	@AfterClass
	public static void quit () {
		engine.quit ();
	}

	@Before
	public void load () {
		// Reloading before each test clears values, counters and messages left by earlier tests on
		// the shared session.
		engine.getWebDriver ().get (URL);
	}

	private static WebElement element (final String id) {
		return engine.getWebDriver ().findElement (By.id (id));
	}

	@Test
	public void refreshPageReloadsTheUrl () {
		assertEquals ("Form", engine.getWebDriver ().getTitle ());
		engine.inputText ("user", "Asha");
		// After refreshPage the typed value is gone, so the page was loaded again rather than
		// kept.
		engine.refreshPage ();
		assertEquals ("", element ("user").getAttribute ("value"));
	}

	@Test
	public void clickFindsTheElementByEveryType () {
		// Seven clicks, one for each locator form, all land on counted elements, so "clicks" reads
		// 7.
		engine.click ("counter");
		engine.click ("counterName", ElementTypes.NAME);
		engine.click ("Count link", ElementTypes.LINK, 0);
		engine.click ("link", ElementTypes.PARTLINK, 0);
		engine.click ("counterClass", ElementTypes.CLASS, 0);
		engine.click ("//button[text()='Count']", ElementTypes.XPATH, 0);
		engine.click ("//a[text()='Count link']", ElementTypes.SPAN, 0);
		assertEquals ("7", engine.getText ("clicks"));
		engine.doubleClick ("counter", ElementTypes.ID);
		final long start = System.currentTimeMillis ();
		// The third argument is a wait in seconds: with 1 the call takes at least 1000 ms.
		engine.doubleClick ("counterName", ElementTypes.NAME, 1);
		assertTrue ("doubleClick waits its delay", System.currentTimeMillis () - start >= 1000);
		assertEquals ("2", engine.getText ("doubles"));
	}

	@Test
	public void formTakesTextSelectionsAndSubmits () {
		engine.inputText ("user", "Asha");
		// inputText appends to the field rather than replacing its text: "Asha" then " Rao" reads
		// "Asha Rao".
		engine.inputText ("user", ElementTypes.NAME, " Rao");
		engine.inputDate ("date", "18/12/2026");
		assertEquals ("Asha Rao", element ("user").getAttribute ("value"));
		assertEquals ("18/12/2026", element ("date").getAttribute ("value"));
		// Index 1 is the second option, whose value is delhi. The NAME and XPATH forms below reach
		// the same select.
		engine.selectComboByIndex ("city", 1);
		assertEquals ("delhi", new Select (element ("city")).getFirstSelectedOption ().getAttribute ("value"));
		engine.selectComboByLabel ("city", "Pune");
		assertEquals ("pune", new Select (element ("city")).getFirstSelectedOption ().getAttribute ("value"));
		engine.selectComboByIndex ("city", ElementTypes.NAME, 1);
		assertEquals ("delhi", new Select (element ("city")).getFirstSelectedOption ().getAttribute ("value"));
		engine.selectComboByLabel ("//select", ElementTypes.XPATH, "Pune");
		assertEquals ("pune", new Select (element ("city")).getFirstSelectedOption ().getAttribute ("value"));
		engine.selectRadioButton ("male");
		assertTrue (element ("male").isSelected ());
		// The VALUE locator finds the radio by its value attribute, "FEMALE", which belongs to the
		// element with id female.
		engine.selectRadioButton ("FEMALE", ElementTypes.VALUE);
		assertTrue (element ("female").isSelected ());
		// Repeating a call with true leaves the box ticked, and repeating false leaves it clear.
		// selectCheckBox sets the state and does not toggle it.
		engine.selectCheckBox ("news", true);
		engine.selectCheckBox ("terms", ElementTypes.VALUE, true);
		engine.selectCheckBox ("news", true);
		engine.selectCheckBox ("terms", ElementTypes.VALUE, true);
		engine.selectCheckBox ("news", ElementTypes.ID, true);
		assertTrue (element ("news").isSelected () && element ("terms").isSelected ());
		engine.selectCheckBox ("news", false);
		engine.selectCheckBox ("news", false);
		engine.selectCheckBox ("terms", ElementTypes.ID, false);
		assertFalse (element ("news").isSelected () || element ("terms").isSelected ());
		// Types "hello" into the query field and submits its form. The new URL carries q=hello and
		// the page titled Other is loaded.
		engine.submit ("query", ElementTypes.ID, "hello");
		assertTrue (engine.getWebDriver ().getCurrentUrl ().contains ("q=hello"));
		assertEquals ("Other", engine.getWebDriver ().getTitle ());
	}

	@Test
	public void checkActionMessageReadsSuccessFaultOrNeither () {
		final ActionMessage neither = engine.checkActionMessage ("success", "error");
		assertFalse (neither.getResult ());
		assertNull (neither.getMessage ());
		engine.click ("save", ElementTypes.ID, 0);
		final ActionMessage fault = engine.checkActionMessage ("success", "error");
		assertFalse (fault.getResult ());
		assertEquals ("Name is required", fault.getMessage ());
		// A success locator that matches nothing does not throw, and the fault text is still
		// returned.
		assertEquals ("Name is required", engine.checkActionMessage ("absent", "error").getMessage ());
		engine.inputText ("user", "Asha");
		engine.click ("save", ElementTypes.ID, 0);
		final ActionMessage success = engine.checkActionMessage ("success", "error");
		assertTrue (success.getResult ());
		assertEquals ("Saved", success.getMessage ());
		assertTrue (engine.isVisible ("counterClass", ElementTypes.CLASS));
	}

	@Test
	public void waitForObjectWaitsForAnElementThatAppears () {
		engine.click ("later", ElementTypes.ID, 0);
		engine.waitForObject ("late", 5);
		assertEquals ("late", engine.getText ("late"));
		try {
			// An element that never appears ends in Selenium's TimeoutException, not an
			// AutomationException.
			engine.waitForObject ("never", 1);
			fail ("an element that never appears must time out");
		} catch (final TimeoutException e) {
			// expected
		}
	}

	@Test
	public void alertIsSeenThenAcceptedOrDismissed () {
		assertFalse (engine.isAlertVisible ());
		engine.click ("ask", ElementTypes.ID, 0);
		assertTrue (engine.isAlertVisible ());
		// The button name is matched without regard to case: "ok" accepts the alert and "Cancel"
		// dismisses it, as the answer text shows.
		engine.clickAlertButton ("ok");
		assertFalse (engine.isAlertVisible ());
		assertEquals ("yes", engine.getText ("answer"));
		engine.click ("ask", ElementTypes.ID, 0);
		engine.clickAlertButton ("Cancel");
		assertFalse (engine.isAlertVisible ());
		assertEquals ("no", engine.getText ("answer"));
	}

	@Test
	public void scrollMovesByTheGivenLines () {
		// Each unit moves the page by one pixel here: 300 + 300 gives a scrollTop of 600, and 200
		// back up gives 400.
		engine.scrollDown (300);
		engine.scrollDown (300);
		assertEquals (600, scrollTop ());
		engine.scrollUp (200);
		assertEquals (400, scrollTop ());
	}

	private static long scrollTop () {
		// executeScript returns a Number whose exact class depends on the driver, so it is read
		// through longValue.
		return ((Number) ((JavascriptExecutor) engine.getWebDriver ()).executeScript ("return document.body.scrollTop")).longValue ();
	}

}
