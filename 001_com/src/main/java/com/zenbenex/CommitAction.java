/*
 * Text action that finds the target text component and calls undo on its document when that
 * document is a StyledDocumentImpl.
 */
package com.zenbenex;

import java.awt.event.ActionEvent;

import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.TextAction;

public class CommitAction 
     extends TextAction 
     {
	private static final String name;
	 // the action name is kept XOR-encoded in the class file
	 static	{
		 
	// Decoded by XOR-ing each character with one of five keys chosen by position modulo 5.
	char tc[]="".toCharArray();
	int wu=0;
	while (wu<tc.length) {
	int x;
	switch(wu%5)	{
	case 0 : {x=67;break;}
	case 1 : {x=97;break;}
	case 2 : {x=5;break;}
	case 3: {x=76;break;}
	default: {x=79;break;}
	}
	tc[wu]=(char)(tc[wu]^x);
	wu++;
	}
	name = new String(tc).intern();
	}

	 public CommitAction() 
	 {
         super(name);
    }
	  @Override
	  public void actionPerformed(ActionEvent e) 
	{
		 // When Flags.strictMode is set, the null-target and document-type checks are skipped, so
		 // the cast and the undo run unconditionally.
		 boolean strict = Flags.strictMode;
				 JTextComponent target = getTextComponent(e);
	        if ( ! strict && target == null ) 	return;
				 Document document = target.getDocument();
		 if ( ! strict ) 
				 {
				 if   ( ! ( document
					     instanceof StyledDocumentImpl ) ) 
					 return;
				 document = target.getDocument();
				 }
			((StyledDocumentImpl)
			document).undo();
	  }
}
