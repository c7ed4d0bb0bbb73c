/*
 * Gives buttons a Windows-look delegate that paints no focus indicator. createUI keeps one
 * instance per AppContext under a private key, and builds and stores it only when none is stored
 * yet and Flags.secondary is zero.
 */
package com.zenbenex;

import com.sun.java.swing.plaf.windows.WindowsButtonUI;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

import sun.awt.AppContext;

@SuppressWarnings("restriction")
public class CustomButtonUI extends WindowsButtonUI
{    
    public static ComponentUI createUI(JComponent component)
    {
        AppContext appcontext = AppContext.getAppContext();
        CustomButtonUI buttonui = (CustomButtonUI)appcontext.get(instanceKey);
        if(Flags.secondary == 0 && buttonui == null)
        {
            buttonui = new CustomButtonUI();
            appcontext.put(instanceKey, buttonui);
        }
        return buttonui;
    }

    /**
     * Left empty so that focused buttons get no focus rectangle drawn over them.
     */
    protected void paintFocus(Graphics graphics, AbstractButton abstractbutton, Rectangle rectangle, Rectangle rectangle1, Rectangle rectangle2){}
    
    private static final Object instanceKey = new Object();
}
