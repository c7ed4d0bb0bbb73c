package com.zenbenex;

import javax.swing.JComponent;

import app.core.ButtonBarBase;
import app.core.ButtonLayout;

/**
 * Button bar that registers the shared palette.
 */
class ButtonBar extends ButtonBarBase 
{ 
  /**
   * Ctor.
   * @param host the component
   * @param layout button layout
   */
  public ButtonBar(JComponent host, ButtonLayout layout)
  {
    super(host, layout);
    
    if (!Config.skipDefaults) 
    {
        if (ColorPalette.getPalette() == null) 
           ColorPalette.setPalette(new SeparatorLabelFactory());
        
        register(ColorPalette.getPalette());
    }    
  }
}
