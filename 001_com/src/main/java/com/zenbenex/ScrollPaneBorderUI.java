/*
 * A scroll-pane UI that draws a one-pixel fixed-gray border around the pane, excluding the space
 * of any visible scroll bars. When the view is a JTable, it also installs or removes a one-pixel
 * empty right border as the vertical bar appears or disappears, and tracks this with
 * borderVisible. With GlobalFlags.altPaint set, it draws only a thin rectangle along the top and
 * skips that bookkeeping.
 */
package com.zenbenex;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.plaf.basic.BasicScrollPaneUI;

final class ScrollPaneBorderUI extends BasicScrollPaneUI{
    ScrollPaneBorderUI(final JScrollPane scrollPane,final Component view){
        this.scrollPane=scrollPane;
        this.view=view;
    }
    @Override public void paint(final Graphics g,final JComponent c){
        // Subtracting 1 keeps the outline inside the pane, because drawRect covers width+1 by
        // height+1 pixels; a 200-pixel-wide pane is drawn from x 0 to 199.
        int width=this.scrollPane.getWidth()-1;
        int height=this.scrollPane.getHeight()-1;
        boolean vertical=this.scrollPane.getVerticalScrollBar().isVisible();
        if(GlobalFlags.altPaint){
            g.setColor(this.borderColor);
            g.drawRect(0,0,width,vertical?1:0);
            return;
        }
        final boolean horizontalVisible;
        if(vertical){
            // This ends the outline at the left edge of the vertical scroll bar.
            width-=this.scrollPane.getVerticalScrollBar().getWidth();
            // From here on, vertical holds borderVisible rather than the scroll bar state.
            vertical=this.borderVisible;
            if(!vertical){
                horizontalVisible=this.scrollPane.getHorizontalScrollBar().isVisible();
            }else if(this.scrollPane.getBorder()==null){
                if(this.view instanceof JTable){
                    this.scrollPane.setBorder(BorderFactory.createEmptyBorder(
                            0,0,0,1));
                    this.borderVisible=false;
                }
                horizontalVisible=this.scrollPane.getHorizontalScrollBar().isVisible();
            }else{
                horizontalVisible=this.scrollPane.getHorizontalScrollBar().isVisible();
            }
        }else{
            // Restore the table's own border once the vertical scroll bar is gone
            if(!this.borderVisible&&this.view instanceof JTable){
                this.scrollPane.setBorder(null);
                this.borderVisible=true;
            }
            horizontalVisible=this.scrollPane.getHorizontalScrollBar().isVisible();
        }
        // For example, a 300-pixel-tall pane (height 299) with a 15-pixel horizontal bar gives a
        // bottom of 284.
        final int bottom=height - (horizontalVisible ? this.scrollPane.getHorizontalScrollBar().getHeight(): 0);
        g.setColor(this.borderColor);
        g.drawRect(0,0,width,bottom);
    }
    private Color borderColor=new Color(0xa1,0x9d,0x9a);
    private boolean borderVisible=true;
    final JScrollPane scrollPane;
    final Component view;
}
