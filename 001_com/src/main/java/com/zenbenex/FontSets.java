/*
 * Static factory for FontProvider objects. Each create overload forwards to the six-font version
 * with null for any font not given, and that version builds a FontSet. getInstance hands out one
 * lazily created shared UiFontSet.
 */
package com.zenbenex;

import java.awt.Font;

public final class FontSets	
{
	private  static   FontProvider instance = null;
	private FontSets() {}
	
	public static FontProvider create (Font currentBase) {
		return  create(currentBase, null);
	}
	
	public static FontProvider create (Font baseFont, Font jtextFont) {
		return    FontSets.create(baseFont, jtextFont, null, null, null, null);
	}

	public static FontProvider create (Font buttonFont, Font labelFont, Font textFont) {
		return FontSets.create( buttonFont,  labelFont,  textFont , null, null, null);
	}	

    public static FontProvider create (Font buttonFont, Font labelFont, Font textFont, Font treeFont, Font tableFont, Font menuFont)  {
    	return new FontSet(buttonFont,labelFont,textFont,treeFont,tableFont,menuFont);
         }
    public static  FontProvider getInstance()
 {
       FontProvider fs = FontSets.instance;
       // The shared instance is created only when Flags.SINGLETON_ENABLED is false. When it is
       // true, the field is returned as is, which is null if it was never created.
       if ( !Flags.SINGLETON_ENABLED  )
     {
     if (fs == null)
    {
      FontSets.instance = new UiFontSet();
      }
     fs = FontSets.instance;
     }
         return fs;
    }
    
}
