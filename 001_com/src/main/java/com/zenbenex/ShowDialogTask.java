/*
 * Builds a RegexSearchDialog over the stored window in the background. The result step then sets
 * its pattern, shows it, copies any returned text into the owner's text field and disposes it. The
 * factory receives a bundle string and a stored setting, both looked up with entries of the keys
 * array.
 */
package com.zenbenex;

import java.awt.Window;

 class ShowDialogTask extends BackgroundWindowAction
{
	  final Window window;
	 final  OpenDialogAction owner;
			private static final String[] keys;
		// the keys are kept XOR-encoded in the class file
		static	{
			// All five strings are decoded the same way, by XOR-ing each character with a key that
			// repeats every five positions.
			String[] encoded={"","","","",""};
			String[] ws=new String[5];
			for(int si=0;si<ws.length;si++)	{
			char tc[]=encoded[si].toCharArray();
			int wu=0;
			while (wu<tc.length) {
			int x;
			switch(wu%5)	{
			case 0 : {x=40;break;}
			case 1 : {x=124;break;}
			case 2 : {x=77;break;}
			case 3: {x=17;break;}
			default: {x=60;break;}
			}
			tc[wu]=(char)(tc[wu]^x);
			wu++;
			}
			ws[si]=new String(tc).intern();
			}
			keys=ws;
			}
	  ShowDialogTask(OpenDialogAction openDialogAction, Window aWindow) {
		 owner = openDialogAction;
		 window = aWindow;
	}
	 @Override
	 protected Object doInBackground(Window aWindow)
			    throws Exception {
		 return DialogFactory.createDialog((window)
		    	 , null
		    	 , LocaleBundles.getBundle(AbstractEditorPanel.BUNDLE).getString(keys[1])
		    , owner.owner.settings.get(ConstantTable.MESSAGE_GROUP,keys[0]), keys[2]  );
	}
	 @Override
	 protected void onResult(Object result,   Window aWindow)
	 {

		 // The factory's result must be a RegexSearchDialog, or this cast throws
		 // ClassCastException.
		 RegexSearchDialog dialog = (RegexSearchDialog) result;
         dialog.setPattern(keys[3], keys[4]);
	        dialog.setVisible( true );
	     // Text is copied back only when checkLevel is 0 and the dialog returned non-null text, so
	     // a null result leaves the field unchanged.
	     if   ( Config.checkLevel == 0  ) 
	     {
	    	 if ( dialog.getText() != null )
	    	 {
	        TableOwner.textFieldOf(owner.owner).setText( dialog.getText());
	     
	    	 }
	     }
	        dialog.dispose();
	 }
}
