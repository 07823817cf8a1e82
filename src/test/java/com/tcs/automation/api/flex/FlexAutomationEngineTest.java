/*
 * FlexAutomationEngine and FlexWebDriverOne on HtmlUnit, against the Flex stand-in stubs/flex-app.html.
 */
package com.tcs.automation.api.flex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.tcs.automation.api.types.BrowserTypes;
import com.tcs.automation.api.types.ElementTypes;
import com.tcs.automation.api.types.ObjectTypes;
import com.tcs.automation.result.ActionMessage;
import com.tcs.automation.result.AutomationException;

import java.io.File;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class FlexAutomationEngineTest {

	/**
	 * A file URI resolved against the working directory, so the tests must run from the project
	 * root. FlexChromeTest opens the same page.
	 */
	static final String URL = new File ("stubs/flex-app.html").toURI ().toString ();

	/**
	 * JUnit makes a new instance for each test method, so every test gets its own engine and
	 * browser session from setup.
	 */
	private final FlexAutomationEngine engine = new FlexAutomationEngine ();

	private FlexWebDriverOne flex;

	@Before
	public void setup () {
		// Binds the engine to the application named "main". The driver below shares the engine's
		// WebDriver and that name, so both act on the same page state.
		engine.setup (BrowserTypes.HTMLUNIT, URL, "main");
		flex = new FlexWebDriverOne (engine.getWebDriver (), "main");
	}

	@After
	public void quit () {
		// Ends the HtmlUnit session after every test, so sessions do not pile up across the class.
		engine.getWebDriver ().quit ();
	}

	/**
	 * fail throws an AssertionError, which the catch does not take, so a run that does not throw
	 * still fails. A test passes only when an AutomationException carries exactly the expected
	 * message.
	 */
	private static void assertFails (final String message, final Runnable action) {
		try {
			action.run ();
			fail ("expected: " + message);
		} catch (final AutomationException e) {
			assertEquals (message, e.getMessage ());
		}
	}

	@Test
	public void setupWaitsUntilTheApplicationIsLoaded () {
		// A load of 100 right after setup shows that setup returns only once the application
		// reports itself fully loaded.
		assertEquals (100, flex.getPercentLoaded ());
		assertEquals ("", engine.getText ("statusLabel"));
	}

	@Test
	public void clickFindsComponentsByIdLabelAndText () {
		// The one-argument click finds by id. The LABEL and TEXT forms below reach the components
		// whose ids the status label then names.
		engine.click ("nameInput");
		assertEquals ("clicked nameInput", engine.getText ("statusLabel"));
		engine.click ("Save", ElementTypes.LABEL, 0);
		assertEquals ("clicked saveButton", engine.getText ("statusLabel"));
		engine.click ("Load report", ElementTypes.TEXT, 0);
		assertEquals ("clicked loadButton", engine.getText ("statusLabel"));
		engine.clickOnMenu ("fileMenu", "Open");
		assertEquals ("fileMenu > Open", engine.getText ("statusLabel"));
		engine.doubleClick ("agreeCheck", ElementTypes.ID);
		assertEquals ("double clicked agreeCheck", engine.getText ("statusLabel"));
		// The engine turns the application's refusal into an AutomationException whose message is
		// the bare error text.
		assertFails ("ghost not found", () -> engine.doubleClick ("ghost", ElementTypes.ID, 0));
	}

	@Test
	public void formsTakeTextDatesChoicesAndSteps () {
		// The newline survives the round trip, so inputText passes the text through unchanged.
		engine.inputText ("nameInput", "Asha\nRao");
		engine.inputDate ("startDate", "18/12/2026");
		assertEquals ("Asha\nRao", engine.getText ("nameInput"));
		assertEquals ("18/12/2026", engine.getText ("startDate"));
		engine.selectCheckBox ("agreeCheck", true);
		assertTrue (flex.isCheckboxChecked ("agreeCheck"));
		engine.selectCheckBox ("agreeCheck", false);
		assertFalse (flex.isCheckboxChecked ("agreeCheck"));
		engine.selectRadioButton ("maleRadio");
		engine.selectRadioButton ("femaleRadio");
		assertTrue (flex.isCheckboxChecked ("femaleRadio"));
		assertFalse (flex.isCheckboxChecked ("maleRadio"));
		// Indices are zero-based: index 1 is read back as selection index 1.
		engine.selectComboByIndex ("countryCombo", 1);
		assertEquals (1, flex.getSelectionIndex ("countryCombo"));
		engine.selectComboByLabel ("countryCombo", "Peru");
		assertEquals ("Peru", engine.getText ("countryCombo"));
		engine.selectIndex ("cityList", 2);
		assertEquals ("Chennai", engine.getText ("cityList"));
		// Ticks add up, so indices 0 and 2 read back as "Red,Blue", joined by a comma in list
		// order. The reset empties the whole selection.
		engine.selectMultiComboByIndex ("colorsCombo", 0);
		engine.selectMultiComboByIndex ("colorsCombo", 2);
		assertEquals ("Red,Blue", engine.getText ("colorsCombo"));
		engine.resetMultiCombo ("colorsCombo");
		assertEquals ("", engine.getText ("colorsCombo"));
		engine.setStepperValue ("qtyStepper", 7);
		assertEquals (Integer.valueOf (7), engine.getStepperValue ("qtyStepper"));
	}

	@Test
	public void dataGridRowsAndCellsAreClickedReadAndSet () {
		// The row count comes back as an Integer, not an int, so it is compared with
		// Integer.valueOf.
		assertEquals (Integer.valueOf (3), engine.getDataGridRowCount ("ordersGrid"));
		engine.clickDataGridRow ("ordersGrid", 1);
		assertEquals (1, flex.getSelectionIndex ("ordersGrid"));
		// Column 1 of row 2 holds "Pad", so clicking that item selects row 2.
		engine.clickDataGridItem ("ordersGrid", 1, "Pad");
		assertEquals (2, flex.getSelectionIndex ("ordersGrid"));
		// The ObjectTypes argument names the kind of cell being set. A checkbox cell takes the
		// text "true" and reads back as "true".
		engine.setDataGridValue ("ordersGrid", 0, 2, "18/12/2026", ObjectTypes.DATEFIELD);
		engine.setDataGridValue ("ordersGrid", 0, 3, "true", ObjectTypes.CHECKBOX);
		assertEquals ("18/12/2026", engine.getDataGridValue ("ordersGrid", 0, 2));
		assertEquals ("true", engine.getDataGridValue ("ordersGrid", 0, 3));
		assertFails ("no Cap in column 1 of ordersGrid", () -> engine.clickDataGridItem ("ordersGrid", 1, "Cap"));
	}

	@Test
	public void readsTextVisibilityInfoPositionAndActionMessages () {
		// If neither label shows, the result is false and the message is null.
		final ActionMessage neither = engine.checkActionMessage ("successLabel", "errorLabel");
		assertFalse (neither.getResult ());
		assertNull (neither.getMessage ());
		// Saving with an empty name shows the fault label, so the result is false and it carries
		// the fault text.
		engine.click ("saveButton", ElementTypes.ID, 0);
		final ActionMessage fault = engine.checkActionMessage ("successLabel", "errorLabel");
		assertFalse (fault.getResult ());
		assertEquals ("Name is required", fault.getMessage ());
		engine.inputText ("nameInput", "Asha");
		engine.click ("saveButton", ElementTypes.ID, 0);
		final ActionMessage success = engine.checkActionMessage ("successLabel", "errorLabel");
		assertTrue (success.getResult ());
		assertEquals ("Saved Asha", success.getMessage ());
		assertFalse (engine.isVisible ("errorLabel"));
		assertFalse (engine.isVisible ("ghost"));
		// The info text is the type, id, quoted label and visible and enabled flags. After the
		// tooltip refresh in a later test it also ends with toolTip.
		assertEquals ("button saveButton \"Save\" visible=true enabled=true", engine.getComponentInfo ("saveButton"));
		// The position comes back as "x,y,w,h" text, the format that AutomationUtils.getPosition
		// reads.
		assertEquals ("10,10,200,24", engine.getGlobalPosition ("saveButton"));
	}

	@Test
	public void waitForObjectWaitsForAComponentThatAppears () {
		assertFalse (flex.exists ("reportPanel"));
		engine.click ("loadButton", ElementTypes.ID, 0);
		// Waits up to 5 seconds for the panel that the load button brings in. A component that
		// never appears fails with the message asserted below.
		engine.waitForObject ("reportPanel", 5);
		assertTrue (flex.exists ("reportPanel"));
		assertFails ("ghost did not appear in 1 seconds", () -> engine.waitForObject ("ghost", 1));
	}

	@Test
	public void alertIsSeenAndAnswered () {
		assertFalse (engine.isAlertVisible ());
		engine.click ("deleteButton", ElementTypes.ID, 0);
		// Clicking deleteButton raises the application's alert. Naming a button it lacks fails,
		// and answering Yes closes it and reports the answer.
		assertTrue (engine.isAlertVisible ());
		assertFails ("the alert has no button Maybe", () -> engine.clickAlertButton ("Maybe"));
		engine.clickAlertButton ("Yes");
		assertFalse (engine.isAlertVisible ());
		assertEquals ("answered Yes", engine.getText ("statusLabel"));
	}

	@Test
	public void driverSendsMouseKeysFocusToolTipsAndMenus () {
		// The driver answers with reply strings, "OK" on success, instead of throwing. The empty
		// second argument is passed as the extra argument.
		assertEquals ("OK", flex.mouseDown ("saveButton", ""));
		assertEquals ("mouse down on saveButton", flex.getText ("statusLabel"));
		// Locators may carry a "label=" or "text=" prefix, and both lead to the same components
		// that ids reach.
		flex.mouseUp ("label=Save", "");
		assertEquals ("mouse up on saveButton", flex.getText ("statusLabel"));
		flex.FlexMouseMove ("text=Load report", "");
		assertEquals ("mouse moved over loadButton", flex.getText ("statusLabel"));
		flex.FlexSetFocus ("nameInput");
		assertEquals ("focused nameInput", flex.getText ("statusLabel"));
		flex.pressEnterKey ("nameInput");
		assertEquals ("enter pressed on nameInput", flex.getText ("statusLabel"));
		// The refresh sets each component's tooltip to its id, which getComponentInfo shows at the
		// end of its text.
		assertEquals ("OK", flex.FlexRefreshIDToolTips ());
		assertEquals ("tooltips show the ids", flex.getText ("statusLabel"));
		assertTrue (flex.getComponentInfo ("saveButton").endsWith (" toolTip=saveButton"));
		flex.doFlexClickMenuBarUIComponent ("fileMenu", "Exit");
		assertEquals ("fileMenu > Exit", flex.getText ("statusLabel"));
		// Without an item name the menu bar component itself is clicked.
		flex.doFlexClickMenuBarUIComponent ("fileMenu");
		assertEquals ("clicked fileMenu", flex.getText ("statusLabel"));
		// At driver level an unknown item comes back as a reply string beginning "Error: ", not as
		// an exception.
		assertEquals ("Error: no menu item Quit", flex.doFlexClickMenuBarUIComponent ("fileMenu", "Quit"));
	}

	@Test
	public void driverSelectsTicksComboChecksAndListsTheHierarchy () {
		// The item is chosen by its label, and "Delhi" sits at index 1.
		assertEquals ("OK", flex.FlexSelect ("cityList", "Delhi"));
		assertEquals (1, flex.getSelectionIndex ("cityList"));
		flex.selectComboCheckByIndex ("colorsCombo", 1);
		flex.selectComboCheckByIndex ("colorsCombo", 2);
		assertEquals ("Green,Blue", flex.getText ("colorsCombo"));
		flex.resetComboCheck ("colorsCombo");
		assertEquals ("", flex.getText ("colorsCombo"));
		// The hierarchy is a map from component id to type name. It lists only components present
		// now, so reportPanel, which appears only after a load, is absent.
		final Map<?, ?> hierarchy = (Map<?, ?>) flex.getElementHierarchy ("main");
		assertEquals ("datagrid", hierarchy.get ("ordersGrid"));
		assertFalse (hierarchy.containsKey ("reportPanel"));
	}

	@Test
	public void driverFindsAndClicksDataGridRowsByFieldAndLabel () {
		// The row index comes back as the text "1", not as a number.
		assertEquals ("1", flex.flexDataGridRowIndexForFieldValue ("ordersGrid", "item", "Ink"));
		assertEquals ("Pad", flex.getFlexDataFieldLabelForGridRow ("ordersGrid", "item", 2));
		assertEquals ("OK", flex.FlexClickDataGridUIComponent ("ordersGrid", "Pad"));
		assertEquals (2, flex.getSelectionIndex ("ordersGrid"));
		assertEquals ("OK", flex.ClickDataGridItem ("ordersGrid", 1, "Ink"));
		assertEquals (1, flex.getSelectionIndex ("ordersGrid"));
		// An unknown field name gives an error reply string, not an exception.
		assertEquals ("Error: no field price in ordersGrid", flex.getFlexDataFieldLabelForGridRow ("ordersGrid", "price", 0));
	}

	@Test
	public void errorRepliesRaiseAutomationException () {
		assertFails ("ghost not found", () -> engine.click ("ghost", ElementTypes.ID, 0));
		// A disabled button found by its label makes the engine fail with the disabled message
		// rather than click.
		assertFalse (flex.isEnabled ("lockedButton"));
		assertFails ("lockedButton is disabled", () -> engine.click ("Locked", ElementTypes.LABEL, 0));
		// A step value of 11 is refused as out of the stepper's range. A text entry into a button
		// is refused as well.
		assertFails ("11 is out of range for qtyStepper", () -> engine.setStepperValue ("qtyStepper", 11));
		assertFails ("saveButton is no text", () -> engine.inputText ("saveButton", "x"));
	}

}
