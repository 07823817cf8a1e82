/*
 * Kinds of user interface control that an automation step can target.
 */
package com.tcs.automation.api.types;

public enum ObjectTypes { 
	
	BUTTON,
	
	CHECKBOX,
	
	COMBOBOX, 
	
	DATAGRID,
	
	DATEFIELD,
	
	LABEL,
	
	LINK,
	
	MENUBAR,
	
	RADIOBUTTON,
	
	TEXTFIELD,
	
	TREE,
	
	TREEITEM;
	
}
