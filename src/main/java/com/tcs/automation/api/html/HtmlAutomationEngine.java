/*
 * Carries out the engine's browser actions on ordinary HTML pages with Selenium. Nearly every
 * method finds its target through getWebElement and then clicks, types, reads or selects on it.
 * getWebElement waits up to ten seconds for the element to be present in the DOM, using the
 * locator strategy chosen by ElementTypes. setup must run before anything else, because it builds
 * the Actions and JavascriptExecutor helpers that doubleClick and the scroll methods use. The
 * overloads that take no ElementTypes always locate by id.
 */
package com.tcs.automation.api.html;

import com.tcs.automation.api.AbstractAutomationEngine;
import com.tcs.automation.api.types.BrowserTypes;
import com.tcs.automation.api.types.ElementTypes;
import com.tcs.automation.result.ActionMessage;

import java.util.List;

import org.openqa.selenium.Alert;
import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.NoAlertPresentException;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.interactions.Actions;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.Select;
import org.openqa.selenium.support.ui.WebDriverWait;

public class HtmlAutomationEngine extends AbstractAutomationEngine {

	/**
	 * Created in setup from driver, and null until then.
	 */
	private Actions actions;
	private JavascriptExecutor jse;

	@Override
	public ActionMessage checkActionMessage(final String successMessageId, final String faultMessageId) {
		ActionMessage message = new ActionMessage();
		boolean success;
		try {
			success = isVisible(successMessageId);
		} catch (TimeoutException e) {
			// A success element that never came into the page is not shown, so the fault is read.
			success = false;
		}
		if (success) {
			message.setResult(true);
			message.setMessage(getText(successMessageId));
		} else if (isVisible(faultMessageId)) {
			message.setResult(false);
			message.setMessage(getText(faultMessageId));
		}
		return message;
	}


	@Override
	public void click(String identifier) {
		click(identifier, ElementTypes.ID, DEFAULT_DELAY);
	}

	@Override
	public void click(String identifier, ElementTypes type) {
		click(identifier, type, DEFAULT_DELAY);
	}

	@Override
	public void click(final String identifier, final ElementTypes type, final int delay) {
		// The delay wait runs after the click, giving the page time to react before the next step.
		getWebElement(identifier, type).click();
		waitFor(delay);
	}

	@Override
	public void clickAlertButton(String alertButton) {
		Alert alert = driver.switchTo().alert();
		// Only the label Ok, in any letter case, accepts the alert, and every other label
		// dismisses it. switchTo().alert() throws NoAlertPresentException when no alert is open.
		if (alertButton.equalsIgnoreCase("Ok")) {
			alert.accept();
		} else {
			alert.dismiss();
		}
	}

	@Override
	public void doubleClick(String field, ElementTypes type) {
		doubleClick(field, type, DEFAULT_DELAY);
	}

	@Override
	public void doubleClick(String field, ElementTypes type, int delay) {
		WebElement element = getWebElement(field, type);
		actions.doubleClick(element).perform();
		waitFor(delay);
	}

	@Override
	public String getText(String textFieldId) {
		return getWebElement(textFieldId, null).getText();
	}

	// a null element type locates by id; unknown types fall back to xpath
	private WebElement getWebElement(final String identifier, final ElementTypes elementType) {
		// Every lookup uses this fixed ten-second wait. presenceOfElementLocated only needs the
		// element in the DOM, not visible or enabled, and a TimeoutException follows if it never
		// appears.
		WebDriverWait wait = new WebDriverWait(driver, 10);
		WebElement element = null;
		if (null == elementType) {
			element = wait.until(ExpectedConditions.presenceOfElementLocated(By.id(identifier)));
		} else if (elementType.equals(ElementTypes.ID)) {
			element = wait.until(ExpectedConditions.presenceOfElementLocated(By.id(identifier)));
		} else if (elementType.equals(ElementTypes.NAME)) {
			element = wait.until(ExpectedConditions.presenceOfElementLocated(By.name(identifier)));
		} else if (elementType.equals(ElementTypes.LINK)) {
			element = wait.until(ExpectedConditions.presenceOfElementLocated(By.linkText(identifier)));
		} else if (elementType.equals(ElementTypes.PARTLINK)) {
			element = wait.until(ExpectedConditions.presenceOfElementLocated(By.partialLinkText(identifier)));
		} else if (elementType.equals(ElementTypes.CLASS)) {
			element = wait.until(ExpectedConditions.presenceOfElementLocated(By.className(identifier)));
		} else {
			// This branch covers every remaining type, including VALUE, so the identifier is then
			// read as an XPath expression.
			element = wait.until(ExpectedConditions.presenceOfElementLocated(By.xpath(identifier)));
		}
		return element;
	}

	@Override
	public void inputDate(String dateFieldId, String date) {
		getWebElement(dateFieldId, null).sendKeys(date);
	}

	@Override
	public void inputText(String textFieldId, CharSequence text) {
		getWebElement(textFieldId, null).sendKeys(text);
	}

	public void inputText(final String textFieldId, final ElementTypes type,final CharSequence text) {
		getWebElement(textFieldId, type).sendKeys(text);
	}

	@Override
	public Boolean isAlertVisible() {
		try {
			// switchTo().alert() throws NoAlertPresentException when none is open, and that
			// exception is the only way this method reports false.
			driver.switchTo().alert();
			return true;
		} catch (NoAlertPresentException Ex) {
			return false;
		}
	}

	@Override
	public Boolean isVisible(String id) {
		return getWebElement(id, null).isDisplayed();
	}

	public Boolean isVisible(final String id, final ElementTypes type) {
		return getWebElement(id, type).isDisplayed();
	}

	@Override
	public void scrollDown(int steps) {
		// steps is the vertical distance to scroll by, so steps 300 runs scrollBy(0, 300);.
		jse.executeScript("scrollBy(0, " + steps + ");");
	}

	@Override
	public void scrollUp(int steps) {
		jse.executeScript("scrollBy(0, -" + steps + ");");
	}

	@Override
	public void selectCheckBox(String checkBoxId, Boolean select) {
		WebElement checkBox = getWebElement(checkBoxId, null);
		if (checkBox.isSelected() != select) {
			checkBox.click();
		}
	}

	@Override
	public void selectComboByIndex(String comboId, Integer index) {
		Select select = new Select(getWebElement(comboId, null));
		select.selectByIndex(index);
	}

	@Override
	public void selectComboByLabel(String comboId, String label) {
		Select select = new Select(getWebElement(comboId, null));
		select.selectByVisibleText(label);
	}

	public void selectComboByIndex(final String identifier, final ElementTypes elementType, final Integer index) {
		Select select = new Select(getWebElement(identifier, elementType));
		select.selectByIndex(index);
	}

	public void selectComboByLabel(final String identifier, final ElementTypes elementType, final String label) {
		Select select = new Select(getWebElement(identifier, elementType));
		select.selectByVisibleText(label);
	}

	@Override
	public void selectRadioButton(String radioButtonId) {
		getWebElement(radioButtonId, null).click();
	}

	@Override
	public void setup(BrowserTypes driverType, String applicationUrl) {
		super.setup(driverType, applicationUrl);
		actions = new Actions(driver);
		jse = (JavascriptExecutor) driver;
	}

	@Override
	public void submit(String textFieldId, ElementTypes type, CharSequence text) {
		WebElement element = getWebElement(textFieldId, type);
		element.sendKeys(text);
		// The keys go in before submit, so the form is sent with the text in place.
		element.submit();
	}

	@Override
	public void waitForObject(String objectId, Integer timeOut) {
		// Unlike getWebElement, this uses the caller's timeout in seconds and always locates by
		// id.
		new WebDriverWait(driver, timeOut).until(ExpectedConditions.presenceOfElementLocated(By.id(objectId)));
	}

	public void selectRadioButton(final String identifier, final ElementTypes type) {
		// VALUE scans every radio input on the page and clicks the first whose value attribute
		// matches, ignoring case. With no match, nothing is clicked and nothing is reported. Other
		// types go to click with the default delay.
		if (type.equals(ElementTypes.VALUE)) {
			List<WebElement> radioList = driver.findElements(By.xpath("//input[@type='radio']"));
			for (WebElement webElement : radioList) {
				if (webElement.getAttribute("value").equalsIgnoreCase(identifier)) {
					webElement.click();
					break;
				}
			}
		} else {
			click(identifier, type);
		}
	}

	public void selectCheckBox( final String identifier,  final ElementTypes type,  final Boolean select) {
		// This runs the same value scan over checkbox inputs, and a match is clicked only when its
		// state differs from select.
		if (type.equals(ElementTypes.VALUE)) {
			List<WebElement> checkBoxList = driver.findElements(By.xpath("//input[@type='checkbox']"));
			for (WebElement webElement : checkBoxList) {
				if (webElement.getAttribute("value").equalsIgnoreCase(identifier)) {
					if (webElement.isSelected() != select) {
						webElement.click();
					}
					break;
				}
			}
		} else if (getWebElement(identifier, type).isSelected() != select) {
			click(identifier, type);
		}
	}
}
