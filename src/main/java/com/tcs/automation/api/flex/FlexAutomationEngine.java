/*
 * Flex engine that routes each UI operation through a FlexWebDriverOne bound to the current
 * WebDriver and a named document. Action methods take the string the flex driver returns and pass
 * it to checkResult, which turns any reply containing "Error" into an AutomationException; query
 * methods return the flex driver's value unchanged. The three-argument setup must run first: it
 * builds the browser through the base class, binds the flex driver, and blocks until the content
 * reports 100 percent loaded. switchTab with a document, and closeCurrentTab, rebind the flex
 * driver to another window or, once that window is closed, to the main document.
 */
package com.tcs.automation.api.flex;

import com.tcs.automation.api.AbstractAutomationEngine;
import com.tcs.automation.api.types.BrowserTypes;
import com.tcs.automation.api.types.ElementTypes;
import com.tcs.automation.api.types.ObjectTypes;
import com.tcs.automation.result.ActionMessage;
import com.tcs.automation.result.AutomationException;
import com.tcs.automation.utils.RobotMethods;

import org.openqa.selenium.WebDriver;

public class FlexAutomationEngine extends AbstractAutomationEngine {
	/**
	 * Each instance has its own flex driver; whichever of setup, switchTab or closeCurrentTab ran
	 * last decides the document that it addresses.
	 */
	private FlexWebDriverOne flexDriverOne;

	/**
	 * Checks the FLEX Action Message invoked after clicking the Action button
	 */
	@Override
	public ActionMessage checkActionMessage(String successXpath, String errorXpath) {
		// Success is checked before error, so if both are visible the success text wins; if
		// neither is visible the message is returned with no setter called.
		ActionMessage message = new ActionMessage();
		if (isVisible(successXpath)) {
			message.setResult(true);
			message.setMessage(getText(successXpath));
		} else if (isVisible(errorXpath)) {
			message.setResult(false);
			message.setMessage(getText(errorXpath));
		}
		return message;
	}

	/**
	 * Checks the response received from the Flex driver
	 * 
	 * @param result
	 *            Response received from the Flex driver
	 */
	private void checkResult(String result) {
		// Any reply containing "Error" anywhere fails, not only one that starts with it; every
		// occurrence of "Error: " is removed for the exception message, e.g. "Error: not found"
		// becomes "not found", while a reply without that exact text keeps its full wording.
		if (result.contains("Error")) {
			result = result.replaceAll("Error: ", "");
			throw new AutomationException(result);
		}
	}

	@Override
	public void click(String identifier) {
		// Defaults to lookup by ID and a pause of DEFAULT_DELAY, two seconds.
		click(identifier, ElementTypes.ID, DEFAULT_DELAY);
	}

	@Override
	public void click(String identifier, ElementTypes type) {
		click(identifier, type, DEFAULT_DELAY);
	}

	/**
	 * Generic method to perform multiple type of clicks on FLEX.
	 * 
	 * @param identifier
	 *            ID/LABEL on which click is required.
	 * @param type
	 *            Enumeration value of the type of the click
	 * 
	 */
	@Override
	public void click(String identifier, ElementTypes type, int waitTime) {
		String result = null;
		// The element type becomes a locator prefix: ID passes the identifier as it is, LABEL
		// sends "label=" plus it, TEXT sends "text=" plus it; e.g. LABEL with "Save" sends
		// "label=Save".
		if (type.equals(ElementTypes.ID)) {
			result = flexDriverOne.click(identifier);
		} else if (type.equals(ElementTypes.LABEL)) {
			result = flexDriverOne.click("label=" + identifier);
		} else if (type.equals(ElementTypes.TEXT)) {
			result = flexDriverOne.click("text=" + identifier);
		}
		// The pause comes before the result check, so a failed click still waits the full time
		// before throwing.
		waitFor(waitTime);
		checkResult(result);
	}

	/**
	 * Click on the FLEX Alert based on the button label specified as the
	 * parameter.
	 * 
	 * @param buttonLabel
	 *            Label of the button to be clicked.
	 */
	@Override
	public void clickAlertButton(String buttonLabel) {
		String result = flexDriverOne.clickAlert(buttonLabel);
		checkResult(result);
	}

	/**
	 * Click on the FLEX Data Grid Item in the specified column with the
	 * specified label
	 * 
	 * @param component
	 *            Identifier of the FLEX Component i.e. Data Grid
	 * @param column
	 *            Column Number for the item to be clicked
	 * @param label
	 *            Label of the item to be clicked
	 */
	@Override
	public void clickDataGridItem(String component, int column, String label) {
		// Column and label are joined into one argument as column,label; e.g. column 2 and label
		// "Open" send "2,Open".
		String result = flexDriverOne.ClickDataGridItem(component, Integer.toString(column) + "," + label);
		checkResult(result);
	}

	/**
	 * Click on the FLEX Data Grid Row for the specified row
	 * 
	 * @param component
	 *            Identifier of the FLEX Component i.e. Data Grid
	 * @param row
	 *            Row Number for the item to be clicked
	 */
	@Override
	public void clickDataGridRow(String component, Integer row) {
		// The row number is sent as its decimal string, e.g. 3 becomes "3".
		String result = flexDriverOne.clickDataGridRow(component, Integer.toString(row));
		checkResult(result);
	}

	/**
	 * Generic method to perform click on a FLEX menus and long submenus.
	 * 
	 * @param flexMenuComponentId
	 *            ID/LABEL on which click is required.
	 * @param menuItemLabel
	 *            Corresponding FLEX menu items to be clicked in the menu
	 *            hierarchy
	 */
	@Override
	public void clickOnMenu(String flexMenuComponentId, String menuItemLabel) {
		String result = flexDriverOne.click(flexMenuComponentId, menuItemLabel);
		// As in the three-argument click, the DEFAULT_DELAY pause runs before the result is
		// checked.
		waitFor(DEFAULT_DELAY);
		checkResult(result);
	}

	/**
	 * Closes the active tab and switches back to the main document
	 */
	@Override
	public void closeCurrentTab() {
		// The base method closes the window and returns to the one switchTab left; the flex driver
		// is then rebound to its "main" document, without waiting for loading.
		super.closeCurrentTab();
		flexDriverOne = new FlexWebDriverOne(this.driver, "main");
	}

	/**
	 * Method to perform a double click on the specified UI component.
	 */
	@Override
	public void doubleClick(String componentId, ElementTypes elementType) {
		// Forwards with DEFAULT_DELAY to the three-argument overload.
		doubleClick(componentId, elementType, DEFAULT_DELAY);
	}

	@Override
	public void doubleClick(String componentId, ElementTypes elementType, int delay) {
		String result = flexDriverOne.FlexDoubleClick(componentId);
		waitFor(delay);
		checkResult(result);
	}

	/**
	 * This method gets the information for the specified UI component. Example
	 * Component.toString()
	 */
	@Override
	public String getComponentInfo(String componentId) {
		// This and the other getters return the flex driver's value directly, without a
		// checkResult pass.
		return flexDriverOne.getComponentInfo(componentId);
	}

	/**
	 * Gets the number of rows currently displayed in the datagrid.
	 */
	@Override
	public Integer getDataGridRowCount(String componentId) {
		return flexDriverOne.getFlexDataGridRowCount(componentId);
	}
	
	

	@Override
	public String getDataGridValue(String componentId, int rowIdx, int cellIdx) {
		return flexDriverOne.getFlexDataGridCell(componentId, rowIdx, cellIdx);
	}

	/**
	 * Retrieves the global position of the page element.
	 * 
	 * @param componentId
	 * @return position of the page element relative to the entire web page.
	 */
	@Override
	public String getGlobalPosition(String componentId) {
		return flexDriverOne.getGlobalPosition(componentId);
	}

	/**
	 * Gets the value of the FLEX NumericStepper Component
	 * 
	 * @param componentIdentifier
	 *            Identifier of the FLEX Component
	 */
	@Override
	public Integer getStepperValue(String componentIdentifier) {
		return flexDriverOne.getStepperValue(componentIdentifier);
	}

	/**
	 * Method to read any text from the Flex UI component.
	 * 
	 * @param componentIdentifier
	 *            component that needs to be read.
	 * @return the text from the component.
	 */
	@Override
	public String getText(String componentIdentifier) {
		return flexDriverOne.getText(componentIdentifier);
	}

	@Override
	public WebDriver getWebDriver() {
		// Returns the driver created by the base setup, the same one the flex driver wraps.
		return driver;
	}

	@Override
	public void inputDate(String dateIdentifier, String date) {
		String result = flexDriverOne.enterDate(dateIdentifier, date);
		checkResult(result);
	}

	@Override
	public void inputText(String textBoxIdentifier, CharSequence text) {
		// The text is passed on as the given CharSequence; a reply containing "Error" raises
		// AutomationException.
		String result = flexDriverOne.flexType(textBoxIdentifier, text);
		checkResult(result);
	}

	/**
	 * This method returns a boolean depending on whether a FLEX alert is
	 * present.
	 * 
	 * @return true if an alert is present, false if not.
	 */
	@Override
	public Boolean isAlertVisible() {
		return flexDriverOne.isAlertVisible();
	}

	/**
	 * This method returns whether the UI component specified by the
	 * locator is visible for the FLEX.
	 * 
	 * @param locator
	 *            Flex locator - typically the HTML id.
	 * @return true if visible, false if not.
	 */
	@Override
	public Boolean isVisible(String locator) {
		return flexDriverOne.isVisible(locator);
	}

	@Override
	public void resetMultiCombo(String dropdownIdentifier) {
		String result = flexDriverOne.resetMultiCombo(dropdownIdentifier);
		checkResult(result);
	}

	/**
	 * This method scrolls the page down.
	 * 
	 * @param lines
	 *            Number of lines to scroll.
	 */
	@Override
	public void scrollDown(int lines) {
		// Scrolling goes through RobotMethods, not through the flex driver or the WebDriver.
		RobotMethods.scrollDown(lines);
	}

	/**
	 * This method scrolls the page up.
	 * 
	 * @param lines
	 *            Number of lines to scroll.
	 */
	@Override
	public void scrollUp(int lines) {
		RobotMethods.scrollUp(lines);
	}

	/*
	 * 
	 * Select CheckBox provide the checkbox ID and the state to set
	 */
	@Override
	public void selectCheckBox(String componentId, Boolean selectState) {
		String result = flexDriverOne.selectCheckbox(componentId, selectState);
		checkResult(result);
	}

	@Override
	public void selectComboByIndex(String dropdownIdentifier, Integer index) {
		// Uses the same flex selectIndex call as list selection in selectIndex below.
		String result = flexDriverOne.selectIndex(dropdownIdentifier, index);
		checkResult(result);
	}

	@Override
	public void selectComboByLabel(String dropdownIdentifier, String label) {
		String result = flexDriverOne.FlexSelectComboByLabel(dropdownIdentifier, label);
		checkResult(result);

	}

	/**
	 * Select the item at the specified index from the ListBox.
	 * 
	 * @param listIdentifier
	 * @param index
	 */
	@Override
	public void selectIndex(String listIdentifier, int index) {
		String result = flexDriverOne.selectIndex(listIdentifier, index);
		checkResult(result);
	}

	/**
	 * multicombo : provide the combobox id and the index of the item to be
	 * selected
	 */
	@Override
	public void selectMultiComboByIndex(String dropdownIdentifier, Integer index) {
		String result = flexDriverOne.selectMultiComboByIndex(dropdownIdentifier, index);
		checkResult(result);
	}

	@Override
	public void selectRadioButton(String radioButtonId) {
		String result = flexDriverOne.doFlexClickRadioButton(radioButtonId);
		checkResult(result);
	}

	/**
	 * Invoked to set the value into component of FLEX DataGrid
	 * 
	 * @param componentIdentifier
	 *            Identifier of the FLEX Component
	 * @param rowIndex
	 *            Index of the row of the DataGrid
	 * @param columnIndex
	 *            Index of the column in the DataGrid
	 * @param value
	 *            value to be set
	 * @param type
	 *            type of the cell component - Datefield or CheckBox
	 */
	@Override
	public void setDataGridValue(String componentIdentifier, int rowIndex, int columnIndex, String value,
			ObjectTypes type) {
		String result = null;
		// Only DATEFIELD and CHECKBOX cells are dispatched; the value string is passed unchanged
		// to the date or checkbox setter.
		if (type.equals(ObjectTypes.DATEFIELD)) {
			result = flexDriverOne.setDataGridDate(componentIdentifier, rowIndex, columnIndex, value);
		} else if (type.equals(ObjectTypes.CHECKBOX)) {
			result = flexDriverOne.setDataGridCheckBox(componentIdentifier, rowIndex, columnIndex, value);
		}
		checkResult(result);
	}

	/**
	 * Invoked to set the value into the FLEX NumericStepper
	 * 
	 * @param componentIdentifier
	 *            Identifier of the FLEX Component
	 * @param value
	 *            value to be set
	 */
	@Override
	public void setStepperValue(String componentIdentifier, int value) {
		String result = flexDriverOne.setStepperValue(componentIdentifier, value);
		checkResult(result);
	}

	public void setup(BrowserTypes driverType, String url, String document) {
		// The base setup creates the browser, opens url and maximizes the window before the flex
		// driver is bound to the named document; this overload, not the inherited two-argument
		// setup, is the one that assigns flexDriverOne.
		super.setup(driverType, url);
		flexDriverOne = new FlexWebDriverOne(driver, document);
		// Blocks until the loaded content reports 100 percent, so later calls act on a fully
		// loaded application.
		waitTillLoaded();
	}

	public void switchTab(int tabIdx, String document) {
		// The base switchTab records the previous window and moves the WebDriver; the flex driver
		// is then rebuilt for that window's document and the load wait is repeated.
		super.switchTab(tabIdx);
		flexDriverOne = new FlexWebDriverOne(driver, document);
		waitTillLoaded();
	}

	/*
	 * Waits for the object to exist
	 * 
	 * @param locator the object to wait for
	 * 
	 * @param timeOutInSeconds the time out in seconds
	 */
	@Override
	public void waitForObject(String locator, Integer timeOutInSeconds) {
		// The timeout is handed to the flex driver, which does the waiting; its reply goes through
		// checkResult like other actions.
		String result = flexDriverOne.waitForExists(locator, timeOutInSeconds);
		checkResult(result);
	}

	/**
	 * Waits for the contents to get loaded until 100%.
	 */
	private void waitTillLoaded() {
		// Polls about once a second: e.g. readings of 40, 80, then 100 log twice and wait three
		// seconds in all, counting the final pause. The logged value comes from a second call and
		// can differ from the one just compared.
		while (flexDriverOne.getPercentLoaded() < 100) {
			LOG.info(String.format("Percent Loaded %d%%", flexDriverOne.getPercentLoaded()));
			waitFor(1);
		}
		// One more second passes after 100 percent is reached before returning.
		waitFor(1);
	}
}
