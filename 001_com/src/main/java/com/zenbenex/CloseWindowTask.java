/*
 * Background action whose only work is to dispose the window handed to it, returning null.
 */
package com.zenbenex;

import java.awt.Window;

 class CloseWindowTask extends BackgroundWindowAction
{
	 final CancelAction owner;
	  CloseWindowTask(CancelAction cancelAction
			  , String string, boolean busyMode) {
		super(string , busyMode);
		 owner = cancelAction;
	   }

	 @Override
	 protected Object doInBackground(Window aWindow)
			    throws Exception {
		      aWindow.dispose();
	  return null;
	}

}
