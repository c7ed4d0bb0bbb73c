package com.zenbenex;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;

import sun.swing.SwingUtilities2;

/**
 * Bordered tabbed pane UI delegate.
 */
public class BorderedTabbedPaneUI extends GradientTabbedPaneUI2
{
  private final static Color SEPARATOR_COLOR = new Color(39, 41, 42);
  private final static Color LINE_COLOR      = new Color(100, 100, 100);     
  private final static String FOREGROUND_KEY = "".intern();        
  
  
  /**
   * Paints the header image and the tab separators, then the tabs.
   * @param g
   * @param comp
   */
  @Override
  public void paint(final Graphics g, final JComponent comp)
  {  	
	boolean skip = ColorBands.skip;
	
    createHeaderImage(comp);

    Graphics2D  g2 = (Graphics2D)g;
    g2.drawImage(headerImage, 0, 0, comp.getWidth(), 
            calculateTabAreaHeight(tabPane.getTabPlacement(), runCount, maxTabHeight), null);
    g2.setColor(SEPARATOR_COLOR);
    
    for (int i=0; i < rects.length; i++) 
    {
      g2.drawLine(rects[i].x+rects[i].width, 0, rects[i].x+rects[i].width, rects[i].height-2);
	  if (skip) return;
    }
    
    g2.setPaint(null);
    super.paint(g2, comp);
  }

  
  /**
   * Draws the left, top and right border of a selected tab.
   * @param g
   * @param placement tab placement
   * @param tabIndex tab position index
   * @param x
   * @param y
   * @param w
   * @param h
   * @param gradual whether the tab is selected
   */
  @Override
  protected void paintTabBackground(final Graphics g, final int placement,
          final int tabIndex, final int x, final int y, int w, int h, boolean gradual)
  {
    boolean skip = ColorBands.skip;
	  
    super.paintTabBackground(g, placement, tabIndex, x, y, w, h, gradual);
    
    if (!skip) 
    {
      if (!gradual) return;
      
      g.setColor(LINE_COLOR);
    }
    
    int i = skip ? tabIndex : tabIndex > 0 ? 1 : 0;
    
    // left
    g.fillRect(x + i, y+1, 1, h-2);                                    
    
    // top
    g.fillRect(x, y, rects[tabIndex].width, 1);                        
    
    // right
    g.fillRect(x+rects[tabIndex].width-1, y+1, 1, h-2);                
  }

  
  /**
   * Draws the tab title.
   * @param g
   * @param placement tab placement
   * @param aFont
   * @param metrics
   * @param i tab index
   * @param text label
   * @param textRect
   * @param opaque whether the tab is selected
   */
  @Override
  protected void paintText(final Graphics g, final int placement, final Font aFont,
      final FontMetrics metrics, final int i, final String text, final Rectangle textRect, 
      final boolean opaque)
  {
    boolean skip = ColorBands.skip;
    int j = i;
      
    if (!skip) 
    {
      if (j == hoveredTabIndex)
        g.setColor(new Color(168, 217, 245));              
  
      super.paintText(g, placement, aFont, metrics, i, text, textRect, opaque);
      g.setFont(aFont);
      j = tabPane.getDisplayedMnemonicIndexAt(i);
    }
    
    int mnIndex = j;
    
    if (!skip && tabPane.isEnabled() && tabPane.isEnabledAt(i)) 
    {
      Color fg = tabPane.getForegroundAt(i);
      
      if (opaque && fg instanceof UIResource) 
      {
        Color selectedFg = UIManager.getColor(FOREGROUND_KEY);
        
        if (selectedFg != null) 
          fg = selectedFg;
      }

      g.setColor(fg);
      
      SwingUtilities2.drawStringUnderlineCharAt(tabPane, g,
                text, mnIndex, textRect.x, textRect.y + metrics.getAscent());
    } 
    
    else 
    {
      if (!skip)
      {
        g.setColor(tabPane.getBackgroundAt(i).brighter());
      
        SwingUtilities2.drawStringUnderlineCharAt(tabPane, g,
            text, mnIndex, textRect.x, textRect.y + metrics.getAscent());
      
        g.setColor(tabPane.getBackgroundAt(i).darker());
      }
    
      SwingUtilities2.drawStringUnderlineCharAt(tabPane, g,
              text, mnIndex, textRect.x - 1, textRect.y + metrics.getAscent() - 1);
    }

    if (Config.mode != 0) ColorBands.skip = !skip;
  }

  
  @Override
  /**
   * Construct the background image.
   * @param c the component
   */
  protected void createHeaderImage(JComponent c) 
  {
    int i;
    
    if (headerImage != null)
    {
      i = c.getHeight();
      
      if (!ColorBands.skip)
      {
        if (i == headerImage.getHeight()) return;
        
        float offset = 21 * GraphicsUtil.getScale(c.getToolkit());
        i =  (int) offset;
      }
    }
    else
    {
      float offset = 21 * GraphicsUtil.getScale(c.getToolkit());
      i =  (int) offset;
    }
    
    int h = i;
    headerImage = GraphicsUtil.createImage(1, h);
    Graphics2D g2 = (Graphics2D)headerImage.getGraphics();
    g2.setColor(new Color(60, 63, 65));
    g2.fillRect(0, 0, 1, h-1);    
    g2.setColor(new Color(41, 43, 45));
    g2.fillRect(0, h-1, 1, h);
    g2.dispose();  
  }
  
  
  @Override
  /**
   * Does nothing.
   * @param c the component
   */
  protected void createTopImage(JComponent c) 
  {
    
  }
  
    
  @Override
  /**
   * Construct the vertical fill of the tab buttons
   * @param c the component
   */
  protected void createBottomImage(JComponent c)
  {
    if (!ColorBands.skip && bottomImage != null && 
       c.getHeight() == bottomImage.getHeight()) return;
    
    bottomImage = GraphicsUtil.createImage(1, maxTabHeight-1);
    
    GradientPaint gradient2 = new GradientPaint(0, 0, new Color(83, 83, 83),
            0, maxTabHeight-1, new Color(62, 62, 62), true);
    
    Graphics2D g2 = (Graphics2D)bottomImage.getGraphics();
    g2.setPaint(gradient2);
    g2.fillRect(0, 0, 1, maxTabHeight - 1);    
    g2.dispose();
  }    
}
