/*
 * Base WebDriver-backed automation engine: it creates a browser driver, opens the start page,
 * switches and closes tabs, and provides timed waits and shutdown. Every other engine operation is
 * a no-op or returns null here, while click(String), scrollDown and scrollUp stay abstract for
 * subclasses to supply. setup must run first, because it assigns the driver field that the
 * refresh, tab and quit methods use. switchTab records the current window in originalHandle, which
 * closeCurrentTab later switches back to.
 */
package com.tcs.automation.api;

import com.tcs.automation.api.types.BrowserTypes;
import com.tcs.automation.api.types.ElementTypes;
import com.tcs.automation.api.types.ObjectTypes;
import com.tcs.automation.result.ActionMessage;
import com.tcs.automation.result.AutomationException;

import java.util.ArrayList;
import java.util.List;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.firefox.FirefoxDriver;
import org.openqa.selenium.htmlunit.HtmlUnitDriver;
import org.openqa.selenium.ie.InternetExplorerDriver;

public abstract class AbstractAutomationEngine implements IAutomationEngine {
	/**
	 * Assigned by setup from getWebDriver(BrowserTypes); stays null until setup runs.
	 */
	protected WebDriver driver;
	/**
	 * Window handle recorded by switchTab before it moves away, and the window closeCurrentTab
	 * returns to after closing the current one, when it is still open.
	 */
	protected String originalHandle;

	@Override
	public ActionMessage checkActionMessage(String successMessageId, String faultMessageId) {
		// Default gives no message; subclasses that can read action messages override this.
		return null;
	}

	@Override
	public abstract void click(String identifier);

	@Override
	public void click(String identifier, ElementTypes type) {

	}

	@Override
	public void click(String identifier, ElementTypes type, int delay) {

	}
	
	
	@Override
	public void clickDataGridRow(String component, Integer row) {

	}

	@Override
	public void clickDataGridItem(String component, int column, String text) {

	}

	@Override
	public void clickAlertButton(String elementId) {

	}

	@Override
	public void clickOnMenu(String elementId, String itemToBeSelected) {

	}

	@Override
	public void closeCurrentTab() {
		// The handle set is copied into a list only to count open windows; with a single window
		// the method does nothing, so the last window is never closed here.
		List<String> handles = new ArrayList<String>(driver.getWindowHandles());
		if(handles.size() > 1) {
			handles.remove(driver.getWindowHandle());
			driver.close();
			// Without a switchTab, or after one that stayed here, the first window left is used.
			driver.switchTo().window(handles.contains(originalHandle) ? originalHandle : handles.get(0));
		} 
	}

	@Override
	public void collapseTreeNode(String component, String node) {

	}

	@Override
	public void doubleClick(String identifier, ElementTypes type) {

	}

	@Override
	public void doubleClick(String identifier, ElementTypes type, int delay) {

	}

	@Override
	public void expandTreeNode(String component, String node) {

	}

	@Override
	public String getComponentInfo(String objectId) {
		return null;
	}

	@Override
	public Integer getDataGridRowCount(String component) {
		return null;
	}

	@Override
	public String getDataGridValue(String component, int row, int column) {
		return null;
	}

	@Override
	public String getGlobalPosition(String objectId) {
		return null;
	}

	@Override
	public Integer getStepperValue(String component) {
		return null;
	}

	@Override
	public String getText(String identifier) {
		return null;
	}

	@Override
	public WebDriver getWebDriver() {
		return driver;
	}

	public WebDriver getWebDriver(BrowserTypes browserType) {
		WebDriver driver = null;
		// browserType must be non-null, since equals is called on it; any value other than CHROME,
		// IE or HTMLUNIT falls through to Firefox.
		if(browserType.equals(BrowserTypes.CHROME)) {
			// The driver executable names are relative paths, resolved against the process working
			// directory.
			System.setProperty("webdriver.chrome.driver", "ChromeDriver.exe");
			driver = new ChromeDriver();
		} else if(browserType.equals(BrowserTypes.IE)) {
			System.setProperty("webdriver.ie.driver", "IEDriverServer.exe");
			driver = new InternetExplorerDriver();
		} else if (browserType.equals(BrowserTypes.HTMLUNIT)) {
			// The true argument enables JavaScript in the headless HtmlUnit browser.
			driver = new HtmlUnitDriver(true);
		} else {
			driver = new FirefoxDriver();
		}		
		// Returns the new driver without storing it; the local variable shadows the field, and
		// setup is what assigns the result to the field.
		return driver;
	}

	@Override
	public void inputDate(String identifier, String date) {

	}

	@Override
	public void inputText(String identifier, CharSequence value) {

	}

	@Override
	public Boolean isAlertVisible() {
		return null;
	}

	@Override
	public Boolean isVisible(String componentId) {
		return null;
	}

	@Override
	public void quit() {
		try {
			// Pauses five seconds before quitting; an interrupt during that pause raises
			// AutomationException, which this catch wraps again along with any quit failure.
			waitFor(5);
			driver.quit();
		} catch (Exception e) {
			throw new AutomationException(e);
		}
	}

	@Override
	public void refreshPage() {
		driver.navigate().refresh();
		// Fixed five-second pause after the reload before control returns to the caller.
		waitFor(5);
	}

	@Override
	public void resetMultiCombo(String id) {

	}

	@Override
	public abstract void scrollDown(int lines);

	@Override
	public abstract void scrollUp(int lines);

	@Override
	public void selectCheckBox(String checkBoxId, Boolean select) {

	}

	@Override
	public void selectComboByIndex(String identifier, Integer index) {

	}

	@Override
	public void selectComboByLabel(String identifier, String label) {
	}

	@Override
	public void selectIndex(String identifier, int index) {

	}

	@Override
	public void selectMultiComboByIndex(String identifier, Integer index) {

	}

	@Override
	public void selectRadioButton(String radioButtonId) {

	}

	@Override
	public void setDataGridValue(String component, int rowIdx, int columnIdx, String value, ObjectTypes type) {

	}

	@Override
	public void setStepperValue(String component, int newValue) {

	}

	@Override
	public void setup(BrowserTypes driverType, String url) {
		// Order matters: the driver must exist before navigation, and the window is maximized
		// after the first page load.
		driver = getWebDriver(driverType);
		driver.get(url);
		driver.manage().window().maximize();
	}

	@Override
	public void submit(String identifier, ElementTypes type, CharSequence value) {

	}

	@Override
	public void switchTab(int tabIdx) {
		// Records the window in focus before switching, so closeCurrentTab can return to it.
		originalHandle = driver.getWindowHandle();
		// tabIdx indexes the iteration order of the handle set; an index outside 0 to size-1 makes
		// List.get throw IndexOutOfBoundsException.
		List<String> handles = new ArrayList<String>(driver.getWindowHandles());
		driver.switchTo().window(handles.get(tabIdx));
		waitFor(1);
	}

	@Override
	public void uploadFile(Boolean uploadBtnAvailable) {

	}
	
	@Override
	public void uploadFile(String browseBtnId, Boolean uploadBtnAvailable) {

	}
	
	@Override
	public void uploadFile(String browseBtnId, String uploadBtnId) {

	}
	
	@Override
	public void waitFor(long seconds) {
		try {
			// Converts seconds to milliseconds, e.g. 5 becomes 5000; an interrupt is rethrown as
			// AutomationException, which needs no throws clause here.
			Thread.sleep(seconds * 1000);
		} catch (InterruptedException e) {
			throw new AutomationException(e);
		}

	}

	@Override
	public void waitForObject(String identifier, Integer timeInSeconds) {
	}
}
