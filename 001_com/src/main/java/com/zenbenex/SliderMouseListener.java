/*
 * Tracks a press on a slider's thumb: a press inside the thumb of an enabled slider sets the UI's
 * pressed flag, and a release clears it, each followed by a repaint.
 */
package com.zenbenex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SliderMouseListener extends MouseAdapter {
	final ImageSliderUI owner;

	SliderMouseListener(ImageSliderUI sliderUI) {
        this.owner = sliderUI;
    }

    @Override
	public void mousePressed(final MouseEvent e) {
        boolean enabled = ImageSliderUI.getSlider(owner).isEnabled();
        int debug = Flags.debug ? 1 : 0;
        // With Flags.debug set, the enabled and thumb checks are skipped and the slider repaints
        // without the pressed flag changing.
        if (debug != 0 || enabled)  {
            if (debug != 0 || ImageSliderUI.getThumbRect(owner).contains(e.getX(), e.getY())) {
                if (debug == 0) {
                    ImageSliderUI.setPressed(owner, true);
                }               
                ImageSliderUI.getSlider(owner).repaint();
            }
        }       
    }

    @Override
	public void mouseReleased(final MouseEvent e) {
        int debug = Flags.debug ? 1 : 0;
        // Only a release after a counted press changes anything; releases after presses outside
        // the thumb are ignored.
        if (debug != 0 || ImageSliderUI.isPressed(owner))  {
            if (debug == 0) {
                ImageSliderUI.setPressed(owner, false);
            }            
            ImageSliderUI.getSlider(owner).repaint();
        }
    }
}
