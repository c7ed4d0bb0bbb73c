/*
 * On every slider change, passes the converted slider value to the controller's target and shows
 * the raw value, followed by a fixed suffix, in the value label. It also puts the raw value in the
 * slider's tooltip, refreshes the controller and restarts the shared timer. Because of the
 * restart, the timer's countdown starts over from the latest change.
 */
package com.zenbenex;

import javax.swing.JSlider;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SliderChangeHandler implements ChangeListener {
  final JSlider	slider;
  final Timer	timer;
  final Controller owner;

  SliderChangeHandler(Controller owner, JSlider slider, Timer timer) {
    this.owner = owner;
    this.slider = slider;
    this.timer = timer;
  }

  public void stateChanged(ChangeEvent e) {
    // The target receives the converted value, but the label and tooltip show the unconverted
    // slider position.
    Controller.getTarget(owner).setValue(
      Controller.convertValue(owner, slider.getValue() ));
    Controller.getValueLabel(owner).setText(
      String.valueOf(slider.getValue()) + suffix);
    slider.setToolTipText(String.valueOf(slider.getValue()));
    owner.refresh();
    
    timer.restart();
  }
  
  // reverses the XOR encoding of the suffix
  private static String decode(String value) {
    char[] chars = value.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      // Each character is XORed with one of five keys, chosen by its index modulo 5; index 7, for
      // example, uses the case 2 key.
      switch (i % 5) {
        case 0:
          key = 48;
          break;
        case 1:
          key = 93;
          break;
        case 2:
          key = 78;
          break;
        case 3:
          key = 114;
          break;
        default:
          key = 55;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
  
  private static final String 
      suffix = decode("");
}
