/*
 * Contract for a UI automation engine: browser setup and shutdown, clicks, text and date entry,
 * combo, list, checkbox and radio selection, DataGrid, tree and stepper access, tab handling, file
 * upload and waits. Element methods take string identifiers, with ElementTypes or ObjectTypes
 * choosing how an identifier or a cell is treated. setup must come before the others, since in the
 * implementations shown it creates the WebDriver they use, and quit ends the session.
 * AbstractAutomationEngine supplies WebDriver window handling and empty defaults;
 * FlexAutomationEngine maps most operations onto a Flex driver and reports failures as
 * AutomationException.
 */
package com.tcs.automation.api;

import com.tcs.automation.api.types.BrowserTypes;
import com.tcs.automation.api.types.ElementTypes;
import com.tcs.automation.api.types.ObjectTypes;
import com.tcs.automation.result.ActionMessage;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.openqa.selenium.WebDriver;

/**
 * Extending AutomationConstants lets every implementer use DEFAULT_DELAY and DATE_TIME
 * unqualified; FlexAutomationEngine uses DEFAULT_DELAY as its standard pause after clicks and menu
 * selections. The constants are shared statics, so all engines see the same timestamp and the same
 * delay.
 */
public interface IAutomationEngine extends AutomationConstants {
	/**
	 * Interface fields are implicitly public, static and final, so this is one logger, named after
	 * IAutomationEngine and shared by every engine class; FlexAutomationEngine writes its
	 * load-progress messages to it. It is obtained from Log4j's LogManager when the interface is
	 * initialized.
	 */
	Logger LOG = LogManager.getLogger(IAutomationEngine.class);

	/**
	 * Validates the action message returned after clicking the save/action
	 * buttons.
	 * 
	 * @param infoId
	 *            identifier of the Info message
	 * @param errorId
	 *            identifier of the Error message
	 * @return ActionMessage Object holding the latest Error/Status/Action
	 *         message
	 */
	ActionMessage checkActionMessage(String infoId, String errorId);

	/**
	 * 
	 * Clicks on the UI component whose ID is passed to method.
	 * 
	 * 
	 * @param textId
	 *            identifier of the UI component to be clicked.
	 */
	void click(String textId);

	/**
	 * Clicks on the UI component using the element type as passed.
	 * 
	 * @param identifier
	 *            unique identifier for a the UI component
	 * @param type
	 *            corresponding Element type i.e. Id, Label, Text, etc.
	 * 
	 */
	void click(String identifier, ElementTypes type);

	/**
	 * Click UI component using element type with a wait.
	 * 
	 * @param identifier
	 *            unique identifier for the UI Component
	 * @param type
	 *            corresponding Element type i.e. Id, Label, Text, etc.
	 * @param waitInSeconds
	 *            The number of seconds to wait after the click.
	 */
	void click(String identifier, ElementTypes type, int waitInSeconds);

	/*
	 * Click on the DataGrid item in the given column showing the given value
	 * 
	 * @param dataGridId string ID of the DataGrid on Flex
	 * 
	 * @param index the column index of the DataGrid
	 * 
	 * @param value the content being displayed on DataGrid
	 */
	void clickDataGridItem(String dataGridId, int index, String value);

	/*
	 * Click on the DataGrid row rendered at index
	 * 
	 * @param dataGridId string ID of the DataGrid on Flex
	 * 
	 * @param index Row Index
	 */
	void clickDataGridRow(String dataGridId, Integer index);

	/**
	 * Clicks on an Alert displayed using the option specified.
	 * 
	 * @param elementOfInterest
	 *            unique identifier for the button on container object (Buttons
	 *            on alert)
	 */
	void clickAlertButton(String elementOfInterest);

	/**
	 * Choose the sub menu on Flex.
	 * 
	 * @param elementOfInterest
	 *            unique identifier for the flex component
	 * @param itemToBeSelected
	 *            Text label that will be displayed on the flex component on
	 *            which click will be done
	 */
	void clickOnMenu(String elementOfInterest, String itemToBeSelected);

	/**
	 * Close the Active Tab.
	 */
	void closeCurrentTab();

	/**
	 * Collapses UI Component tree node specified by name.
	 * 
	 * @param treeComponentId
	 *            unique identifier for the component
	 * @param node
	 *            name of the node that needs to be collapsed.
	 */
	void collapseTreeNode(String treeComponentId, String node);

	/**
	 * Double click the UI element
	 * 
	 * @param identifier
	 *            unique identifier for the UI Component
	 * @param type
	 *            corresponding Element type i.e. Id, Label, Text, etc.
	 */
	void doubleClick(String identifier, ElementTypes type);

	/**
	 * Double click the UI element with a wait.
	 * 
	 * @param identifier
	 *            unique identifier for the UI Component
	 * @param type
	 *            corresponding Element type i.e. Id, Label, Text, etc.
	 * @param waitInSeconds
	 *            The number of seconds to pause after the double click
	 */
	void doubleClick(String identifier, ElementTypes type, int waitInSeconds);

	/**
	 * Expands UI component tree node specified by name.
	 * 
	 * @param treeComponentId
	 *            unique identifier for the tree component
	 * @param node
	 *            name of the node that needs to be expanded
	 */
	void expandTreeNode(String treeComponentId, String node);

	/**
	 * Get Flex Component Info
	 * 
	 * @param componentId
	 *            unique identifier for the Flex component
	 */
	String getComponentInfo(String componentId);

	/**
	 * Get the number of Rows present on the Datagrid
	 * 
	 * @param dataGridId
	 *            unique identifier for the DataGrid Component on Flex
	 * @return the number of ROWS displayed onto the DataGrid
	 */
	Integer getDataGridRowCount(String dataGridId);

	/**
	 * Get the value of the DataGrid cell
	 * 
	 * @param dataGridId
	 *            unique identifier for the DataGrid Component on Flex
	 * @param rowIndex
	 *            row index of the cell
	 * @param columnIndex
	 *            column index of the cell
	 */
	String getDataGridValue(String dataGridId, int rowIndex, int columnIndex);

	/**
	 * Retrieves the global position of the page element.
	 * 
	 * @param componentId
	 * @return position of the page element relative to the entire web page.
	 */
	String getGlobalPosition(String componentId);

	/**
	 * Get Stepper value
	 * 
	 * @param stepperId string id of the UI component
	 */
	Integer getStepperValue(String stepperId);

	/**
	 * Get the text from the UI component
	 * 
	 * @param textFieldId unique id of the component
	 * @return label displayed on the UI component
	 */
	String getText(String textFieldId);

	/**
	 * Get the handle for underlying WebDriver.
	 * 
	 * @return returns the handle for WebDriver.
	 */
	WebDriver getWebDriver();

	/**
	 * Input Date to the Flex DateField
	 * 
	 * @param dateFieldId string id
	 * @param date the text which should be input to Date field.
	 */
	void inputDate(String dateFieldId, String date);

	/**
	 * Enter text on the UI component with unique id
	 * 
	 * @param textFieldId unique identifier for the UI Component
	 * @param text text to be entered
	 */
	void inputText(String textFieldId, CharSequence text);

	/**
	 * Verifies if an Alert has been displayed by Flex
	 */
	Boolean isAlertVisible();

	/**
	 * Checks whether the component is visible
	 * 
	 * @param id
	 *            unique identifier for the component
	 */
	Boolean isVisible(String id);

	/**
	 * Shutdown the environment
	 */
	void quit();

	/**
	 * Refreshes the current page.
	 */
	void refreshPage();

	/**
	 * Reset Multi Combo
	 * 
	 * @param id
	 *            unique identifier for the ComboBox
	 * @see #selectComboByIndex(String, Integer)
	 */
	void resetMultiCombo(String id);

	/**
	 * Scroll down the Scroll bar
	 * 
	 * @param lines
	 *            the number of lines to scroll
	 */
	void scrollDown(int lines);

	/**
	 * Scrolls up the Scroll bar
	 * 
	 * @param lines
	 *            the number of lines to scroll
	 */
	void scrollUp(int lines);

	/*
	 * Select CheckBox provide the checkbox ID
	 * 
	 * @param checkBoxId id of the checkbox to be selected
	 * @param select the flag indicating whether to select a checkbox or
	 * deselect it
	 */
	void selectCheckBox(String checkBoxId, Boolean select);

	/**
	 * Selects the item in the Combo box specified by the index
	 * 
	 * @param identifier
	 *            unique identifier for the component
	 * @param selectedValue
	 *            index of the item to be selected
	 */
	void selectComboByIndex(String identifier, Integer selectedValue);

	/**
	 * Selects the item in the Combo box specified by the label
	 * 
	 * @param comboBoxId
	 *            unique identifier for the component
	 * @param label
	 *            value be selected
	 * @see #selectComboByIndex(String, Integer)
	 */
	void selectComboByLabel(String comboBoxId, String label);

	/**
	 * Selects the item in a list.
	 * 
	 * @param listId
	 *            unique identifier for the list
	 * @param index
	 *            index of the item to be selected.
	 * 
	 */
	void selectIndex(String listId, int index);

	/**
	 * Select the inside Multiple Combo by index
	 * 
	 * @param identifier
	 *            id of the component
	 * @param selectedValue
	 *            index of the item to be selected
	 */
	void selectMultiComboByIndex(String identifier, Integer selectedValue);

	/**
	 * Selects radio button corresponding to the passed id
	 * 
	 * @param radioButtonId
	 *            radio button to selected
	 */
	void selectRadioButton(String radioButtonId);

	/**
	 * Set the DataGrid value
	 * 
	 * @param dataGridId
	 *            identifier for the DataGrid component on Flex
	 * @param rowIndex
	 *            the row index of the targeted DataGrid component
	 * @param columnIndex
	 *            the column index of the targeted DataGrid component
	 * @param value
	 *            The value that needs to be set on the element
	 * @param type
	 *            type of UI component
	 */
	void setDataGridValue(String dataGridId, int rowIndex, int columnIndex, String value, ObjectTypes type);

	/**
	 * Set stepper value
	 * 
	 * @param stepperId
	 *            unique id for UI component
	 * @param value
	 *            Value to be set on UI component
	 */
	void setStepperValue(String stepperId, int value);

	/**
	 * Set up the WebDriver environment
	 * 
	 * @param driverType
	 *            type of WebDriver
	 * @param startUrl
	 *            url to load
	 */
	void setup(BrowserTypes driverType, String startUrl);

	/**
	 * Submit text value on an UI component
	 * 
	 * @param textId
	 *            id of input text box
	 * @param type
	 *            type of element
	 * @param text
	 *            text value to be entered
	 */
	void submit(String textId, ElementTypes type, CharSequence text);

	/**
	 * Switch the tabs on browsers
	 * 
	 * @param tabIdx
	 *            index of the tab to switch
	 */
	void switchTab(int tabIdx);

	/**
	 * Method to upload a file through the normal upload mechanism of selenium.
	 * 
	 * @param uploadBtnAvailable
	 *            Flag specifying if Upload will be done or just populate the
	 *            selected file path.
	 */
	void uploadFile(Boolean uploadBtnAvailable);
	
	/**
	 * File Upload method to be used for uploading file in Flex.
	 * 
	 * @param browseBtnId
	 *            String specifying the ID of the browse button till be clicked.
	 * @param uploadBtnAvailable
	 *            Flag specifying if Upload button is present or not.
	 */
	void uploadFile(String browseBtnId, Boolean uploadBtnAvailable);
	
	/**
	 * File Upload method to be used for uploading file in GWT.
	 * 
	 * @param browseBtnId
	 *            String specifying the ID of the browse button till be clicked.
	 * @param uploadBtnId
	 *            String specifying the ID of the Upload button.
	 */
	void uploadFile(String browseBtnId, String uploadBtnId);

	/**
	 * wait for a specified number of seconds
	 * 
	 * @param seconds
	 *            number of seconds to wait
	 */
	void waitFor(long seconds);

	/**
	 * Wait for the object to appear
	 * 
	 * @param identifier
	 * @param timeInSeconds
	 */
	void waitForObject(String identifier, Integer timeInSeconds);
}
