/*
 * Paints a panel's background from a cached image one pixel wide, with a gray top pixel over a
 * vertical gradient from light to darker gray. The image is stretched across the whole component,
 * and then the normal panel painting runs. It is rebuilt only when the component height changes or
 * BuildFlags.active is nonzero.
 */
package com.zenbenex;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.PanelUI;

class BackgroundPainter extends PanelUI{
	private BackgroundPainter(){}
	public static ComponentUI createUI(final JComponent c){
		return new BackgroundPainter();
	}
	@Override public void paint(final Graphics g,final JComponent c){
		this.renderBackground(c);
		// Drawing the one-pixel column at the component's full width scales it sideways, so every
		// column shows the same vertical gradient.
		g.drawImage(this.image,0,0,c.getWidth(),c.getHeight(),null);
		GraphicsUtil.restore(g);
		super.paint(g,c);
	}
	private void renderBackground(final JComponent c){
		if(BuildFlags.active!=0||this.image==null||c.getHeight()!=this.image.getHeight()){
			this.image=GraphicsUtil.createImage(1,c.getHeight());
			
			// The cyclic gradient runs from y 0 to the component height.
			final GradientPaint paint=new GradientPaint(0,0,new Color(246,246,246),0,c.getHeight(),new Color(225,225,225),true);
			
			final Graphics2D g=(Graphics2D)this.image.getGraphics();
			g.setColor(new Color(170,170,170));
			// On a one-pixel-wide image this outline covers rows 0 and 1, but the fill below
			// starts at row 1 and overwrites it, so only the top row stays gray.
			g.drawRect(0,0,1,1);
			g.setPaint(paint);
			g.fillRect(0,1,1,c.getHeight());
			g.dispose();
		}
	}
	private BufferedImage image;
}
