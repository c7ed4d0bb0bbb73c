/*
 * Swing border that fills a line of the configured thickness and colour along the top edge only,
 * and reserves that thickness as the top inset.
 */
package com.zenbenex;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;

import javax.swing.border.AbstractBorder;

public class SolidBorder extends AbstractBorder {
  private int thickness = 1;
  private Color color = new Color(166,166,166);
	@Override
    public void paintBorder(java.awt.Component c,
           Graphics g,
           int x,
           int y,
           int width,
           int height
   ){
	  // Nothing is painted when thickness is zero or the Graphics is not a Graphics2D; otherwise
	  // the previous colour is restored after painting.
	  if(thickness > 0 && g instanceof Graphics2D){
		  Graphics2D g2d = (Graphics2D) g;
		    Color oldColor = g2d.getColor();    
		    g2d.setColor(color);
		    Rectangle2D.Float rect = new Rectangle2D.Float(x,y,width,thickness);
			Path2D shape = new Path2D.Float(Path2D.WIND_EVEN_ODD);
			shape.append(rect,false);
			g2d.fill(shape);
			
		  g2d.setColor(oldColor);
	  }
	  
   }
	
	  public Insets getBorderInsets(Component c, Insets insets)
	  {
		  // Only the top inset is non-zero, matching the painted line.
		  insets.set(thickness,0,0,0);
	        return insets;
	  }
}
