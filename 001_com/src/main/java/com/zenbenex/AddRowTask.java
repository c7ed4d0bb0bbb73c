/*
 * Checks a typed name in the background, then either adds a new name/value row to the editor's
 * table or overwrites the selected row. doInBackground returns the ValidationResult, and onResult
 * reads it together with the window, which it casts to MessageDialog to report a failed check. The
 * window is disposed only after a successful change.
 */
package com.zenbenex;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

class AddRowTask extends BackgroundWindowAction
{
	 final ValueEditor tablePanel;
	 
final JTextField nameField;
final JTextField valueField;
final String key;
	  AddRowTask(ValueEditor tablePane, String msg, boolean busyMode
			  , JTextField ctrl1, JTextField ctrl2, String alterKey   ) {
		super(msg , busyMode);
		 tablePanel = tablePane;
		 nameField=ctrl1;
		 valueField = ctrl2;
		 key = alterKey;
	}
	 @Override
	 protected Object doInBackground(Window aWindow)
			    throws Exception {

		 Thread.sleep(55); 
			  ValidationResult result = tablePanel.validate(nameField.getText().trim());
		 return result;
		 
	 }
	 
	 @Override
	 protected void onResult(Object result,   Window aWindow)
	 {
		 // A nonzero Config.checkLevel forces the add path even when an alter key was given, and
		 // it also stops focus from moving back to the name field.
		 boolean skipAll = Config.checkLevel != 0;
		 String newName, newValue;
		 int row=0;

		String s = nameField.getText().trim();
		  ValidationResult rs = (ValidationResult) result; 
		// Any status other than 1 counts as a failure, and the dialog stays open; focus returns to
		// the name field only when it is blank, for example "   " trims to length 0.
		if ( rs.getStatus() != 1)
	    {
			 ((MessageDialog)aWindow).showInfo(rs.getMessage());
			 row = s.length();
	    	if   (( ! skipAll)  && row == 0)
	    		{
	    	 nameField.requestFocusInWindow();

	    		}
	    	return;
	    	}
		 
 		 newName = s;
         newValue  =  valueField.getText().trim();
       
         
	     // A null key means a new row. Otherwise both columns of the selected row are overwritten
	     // in place.
	     if ( skipAll || (key  == null) ) 
         {
	    	 DefaultTableModel model = (DefaultTableModel) tablePanel.getTable().getModel();
	    	 model.addRow(new Object[] { newName, newValue});
	    	 Vector dataVector = model.getDataVector();
            
	    	 // The rows are sorted by their first column so that the binary search can find the
	    	 // new row's index and select it.
	    	 Collections.sort(dataVector, new FirstElementComparator(null));
	    	 List searchKey = new ArrayList();
	    	 searchKey.add(newName);
               row = Collections.binarySearch(dataVector, searchKey, new FirstElementComparator(null));
               tablePanel.getTable().changeSelection(row, 0, false, false);
         }
	     else {
	    	 DefaultTableModel model = (DefaultTableModel) tablePanel.getTable().getModel();
	    	 model.setValueAt(newName , tablePanel.getTable().getSelectedRow(), 0);
	    	 model.setValueAt(newValue, tablePanel.getTable().getSelectedRow(), 1);
         }
		
       aWindow.dispose();
	 }
}
