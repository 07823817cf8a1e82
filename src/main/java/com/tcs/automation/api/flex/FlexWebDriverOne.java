/*
 * Drives a Flash or Flex movie embedded in a page by building JavaScript calls to functions
 * exposed on the movie's DOM object and running them through the WebDriver. Nearly every public
 * action goes through call, which has makeJsFunction turn the function name and arguments into a
 * script of the form return document.<flashObjectId>.<function>(...), runs it, and returns the
 * result as a string or null. Query methods then parse that string into booleans or ints. The
 * driver and object id are fixed at construction and shared by every call, so the page holding the
 * movie must already be loaded in that driver.
 */
package com.tcs.automation.api.flex;

import com.tcs.automation.result.AutomationException;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.TakesScreenshot;
import org.openqa.selenium.WebDriver;

public class FlexWebDriverOne {
		/**
		 * Logs each generated script and each returned value at debug level.
		 */
		private Logger LOG = LogManager.getLogger(FlexWebDriverOne.class);
	    private final WebDriver webDriver;
	    /**
	     * Name under which the embedded movie is reached from document; it is inserted verbatim
	     * into every generated script.
	     */
	    private final String flashObjectId;

	    public FlexWebDriverOne(WebDriver webDriver, String flashObjectId) {
	        this.webDriver = webDriver;
	        this.flashObjectId = flashObjectId;
	    }
	    
	    /**
	     * Returns the script's result through toString, or null when the script returns nothing.
	     * Any failure, including a driver that is not a JavascriptExecutor, is rethrown as
	     * AutomationException carrying only the original message.
	     */
	    private String call(String functionName, Object... args) {
	        Object result = null;
	        try {
	        	result = ((JavascriptExecutor) webDriver).executeScript(makeJsFunction(functionName, args));
	            LOG.debug("Result: " + result);
	        } catch (Exception e) {
	            throw new AutomationException(e.getMessage());
	        }
	        return result != null ? result.toString() : null;
	    }

	    /**
	     * Unlike call, this passes no arguments and returns the raw script result without turning
	     * it into a string, so callers receive whatever type the driver maps the JavaScript value
	     * to.
	     */
	    private Object callFunction(String functionName) {
	        Object result = null;
	        try {
	        	result = ((JavascriptExecutor) webDriver).executeScript(makeJsFunction(functionName));
	            LOG.debug("Result: " + result);
	        	return result;
	        } catch (Exception e) {
	            throw new AutomationException(e.getMessage());
	        }
	    }
	    
	    /**
	     * The screenshot is first written to a temporary file and then copied to the given path,
	     * so a failed copy surfaces as IOException.
	     */
	    public void captureScreenshot(String saveToFile) throws IOException {
	        File scrFile = ((TakesScreenshot) webDriver).getScreenshotAs(OutputType.FILE);
	        FileUtils.copyFile(scrFile, new File(saveToFile));
	    }

	    public String click(String objectId) {
	        // The empty label is still sent, so the script always receives two arguments:
	        // click("btn") becomes doFlexClick('btn','').
	        return click(objectId, "");
	    }

	    public String click(String objectId, String optionalButtonLabel) {
	        return call("doFlexClick", objectId, optionalButtonLabel);
	    }

	    public String clickAlert(String alertButton) {
	        // The same label is sent as both arguments of doFlexAlertResponse.
	        return call("doFlexAlertResponse", alertButton, alertButton);
	    }

	    public String ClickDataGridItem(String objectId, int col, String optionalButtonLabel){
	        // The column index is sent as a quoted string, so col 2 becomes '2'.
	        return call("doFlexClickDataGridItem", objectId,Integer.toString(col),optionalButtonLabel);
	    }
	    
	    public String ClickDataGridItem(String objectId,String optionalButtonLabel){
	        return call("doFlexClickDataGridItem", objectId,optionalButtonLabel);
	    }
	    
	    public String clickDataGridRow(String gridId, String args) {
	        return click(gridId, args);
	    }

	    public String doFlexClickMenuBarUIComponent(String objectId) {
	        return doFlexClickMenuBarUIComponent(objectId, "");
	    }

	    public String doFlexClickMenuBarUIComponent(String objectId, String optionalButtonLabel) {
	        return call("doFlexClickMenuBarUIComponent", objectId, optionalButtonLabel);
	    }
	    public String doFlexClickRadioButton(String objectId){
	        return call("doFlexRadioButton",objectId,"true");
	    }
	    public String enterDate(String dateField, String dateAsText) {
	        return call("doFlexDate", dateField, dateAsText);
	    }

	    public boolean exists(String objectId) {
	        // A null result parses to false, so a call that returns nothing reads as not existing.
	        return Boolean.parseBoolean(call("getFlexExists", objectId));
	    }
	    public String FlexClickDataGridUIComponent(String objectId){
	        return FlexClickDataGridUIComponent(objectId,"");
	    }

	    public String FlexClickDataGridUIComponent(String objectId, String optionalButtonLabel){
	        return call("doFlexClickDataGridUIComponent",objectId,optionalButtonLabel);
	    }

	    public String flexDataGridRowIndexForFieldValue(String dataGridId, String fieldName, String value) {
	        return call("flexDataGridRowIndexForFieldValue", dataGridId, fieldName, value);
	    }

	    public String FlexDoubleClick(String objectId){
	        return call("doFlexDoubleClick", objectId);
	    }

	    public String FlexMouseMove(String objectId, String optionalButtonLabel) {
	        return call("doFlexMouseMove", objectId, optionalButtonLabel);
	    }
	    public String FlexRefreshIDToolTips() {	return call("doFlexRefreshIDToolTips"); }

	    public String FlexSelect(String objectId, String optionalButtonLabel) {
	        return call("doFlexSelect",objectId,optionalButtonLabel);
	    }
	    public String FlexSelectComboByLabel(String objectId, String optionalButtonLabel) {
	        return call("doFlexSelectComboByLabel",objectId,optionalButtonLabel);
	    }
	     
	    public String FlexSetFocus(String objectId) {
	        return call("doFlexSetFocus", objectId);
	    }

	    public String flexType(String objectId, CharSequence text) {
	        return call("doFlexType", objectId, text);
	    }
	    public String getComponentInfo(String componentId) {
	        return call("getFlexComponentInfo",componentId);
	    }
	    public String getFlexDataFieldLabelForGridRow(String dataGridId, String field, int row) {
	        return call("getFlexDataGridFieldLabelForGridRow", dataGridId, field, Integer.toString(row));
	    }
	    
	    public String getFlexDataGridCell(String dataGridId, int row, int col) {
	        // Row and column travel inside one argument rather than as separate ones: grid1, row
	        // 3, col 0 gives getFlexDataGridCell('grid1,3,0').
	        return call("getFlexDataGridCell", dataGridId + "," + Integer.toString(row) + "," + Integer.toString(col));
	    }

	    public int getFlexDataGridRowCount(String dataGridId) {
	        // Integer.parseInt throws NumberFormatException if the script returns null or
	        // non-numeric text, and the same holds for the other int getters below.
	        return Integer.parseInt(call("getFlexDataGridRowCount", dataGridId));
	    }
	    
	    public String getGlobalPosition(String objectId) {
	        return call("getFlexGlobalPosition", objectId);
	    }

	    public int getPercentLoaded() {
	        return Integer.parseInt(call("PercentLoaded"));
	    }

	    public int getSelectionIndex(String selectionFieldId) {
	        return Integer.parseInt(call("getFlexSelectionIndex", selectionFieldId));
	    }
	    public Integer getStepperValue(String stepperId) {
	        return Integer.parseInt(call("getFlexStepper",stepperId));
	    }

	    public String getText(String textFieldId) {
	        return call("getFlexText",textFieldId);
	    }

	    public boolean isAlertVisible() {
	        return Boolean.parseBoolean(call("getFlexAlertPresent"));
	    }

	    public boolean isCheckboxChecked(String checkBoxId) {
	        return Boolean.parseBoolean(call("getFlexCheckBoxChecked", checkBoxId));
	    }

	    public boolean isEnabled(String objectId) {
	        String state = call("getFlexEnabled", objectId);
	        // Any value other than exactly lower-case true or false is only reported on standard
	        // output, and parseBoolean still decides the result. TRUE therefore yields true after
	        // the message, while null or an error text yields false.
	        if(!"true".equals(state) && !"false".equals(state)) {
	            System.out.println(String.format("Enabled state of '%s' returned an unexpected value: %s", objectId, state));
	        }
	        return Boolean.parseBoolean(state);
	    }

	    public boolean isVisible(String objectId) {
	        String result = call("getFlexVisible", objectId);
	        if(!"true".equals(result) && !"false".equals(result)) {
	            System.out.println(String.format("Visibility of '%s' returned an unexpected value: %s", objectId, result));
	        }
	        return Boolean.parseBoolean(result);
	    }

	    /**
	     * Each argument goes through String.valueOf, so ints and CharSequences are accepted alike,
	     * and no arguments give empty parentheses. For flashObjectId app, doFlexType with btn and
	     * O'Brien gives return document.app.doFlexType('btn','O\'Brien');
	     */
	    private String makeJsFunction(String functionName, Object... args) {
	            StringBuffer functionArgs = new StringBuffer();
	            if (args.length > 0) {
	                for (int i = 0; i < args.length; i++) {
	                    if (i > 0) {
	                        functionArgs.append(",");
	                    }
	                    // escape so the argument stays inside its single-quoted JS string literal
	                    String arg = String.valueOf(args[i]).replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
	                    functionArgs.append(String.format("'%1$s'", arg));
	                }
	            }
	            String result = String.format("return document.%1$s.%2$s(%3$s);", flashObjectId, functionName, functionArgs);
	            LOG.debug(result);
	            return result;
	    }

	    public String mouseDown(String objectId, String optionalButtonLabel) {
	        return call("doFlexMouseDown", objectId, optionalButtonLabel);
	    }

	    public String mouseUp(String objectId, String optionalButtonLabel) {
	        return call("doFlexMouseUp", objectId, optionalButtonLabel);
	    }

	    public String pressEnterKey(String objectId) {
	        return call("doFlexEnterKey",objectId);
	    }

	    public String resetComboCheck(String comboId) {
	        return call("doFlexResetComboCheck",comboId);
	    }
	    
	    public String resetMultiCombo(String comboId) {
	        return call("doFlexResetMultiCombo",comboId);
	    }

	    public String selectCheckbox(String checkBoxId, boolean value) {
	        return call("doFlexCheckBox", checkBoxId, Boolean.toString(value));
	    }

	    public String selectComboCheckByIndex(String comboId, int index) {
	        // The int is passed unconverted, and makeJsFunction renders it with String.valueOf,
	        // which gives the same quoted text as Integer.toString elsewhere.
	        return call("doFlexSelectComboCheck",comboId,index);
	    }

	    public String selectIndex(String selectionFieldId, int index) {
	        return call("doFlexSelectIndex", selectionFieldId, Integer.toString(index));
	    }

	    public String selectMultiComboByIndex(String comboId, int index) {
	        return call("doFlexSelectMultiCombo",comboId,index);
	    }

	    public String setDataGridCheckBox(String gridId, int row, int col, String checkBoxState) {
	        // Row, column and state are joined into the second argument: grid1, 1, 4, true gives
	        // doFlexDataGridCheckBox('grid1','1,4,true').
	        return call("doFlexDataGridCheckBox", gridId, Integer.toString(row) + "," + Integer.toString(col) + "," + checkBoxState);
	    }

	    public String setDataGridDate(String gridId, int row, int col, String date) {
	        return call("doFlexDataGridDate", gridId, Integer.toString(row) + "," + Integer.toString(col) + "," + date);
	    }

	    public String setStepperValue(String stepperId, int value) {
	        return call("doFlexStepper", stepperId, Integer.toString(value));
	    }

	    public String waitForExists(String objectId, int timeOut) {
	        // The timeout is handed as text to the movie's doFlexWaitForElement, and this method
	        // does no polling of its own.
	        return call("doFlexWaitForElement", objectId, Integer.toString(timeOut));
	    }

		public Object getElementHierarchy(String id) {
			// Calls getHierarchy with no arguments and returns its raw result.
			return callFunction("getHierarchy");
		}
		
}
