/*
 * Swing action that stores one property when it is built and forwards every performed event to
 * Telemetry.logEvent, tagged with Telemetry.getName(). The static initializer builds the table
 * that the property's key and value come from.
 */
package com.zenbenex;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class DelegatingAction extends AbstractAction {
  private static final String[] strings;
  
  public DelegatingAction() {
    // The key comes from table slot 1 and the value from slot 0; the static initializer has filled
    // both before any constructor can run.
    putValue(strings[1], strings[0]);
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    Telemetry.logEvent(Telemetry.getName(), e);
  }

  static {
    String[] sources = { "", "" };
    String j[] = new String[2];
    for (int k = 0; k < j.length; k++) {
      char[] ac = sources[k].toCharArray();
      int l = 0x00000000;
      // a single character is decoded before the length check
      boolean flag = ac.length == 1;
      while (true) {
        if (flag) {
          char c = ac[l];
          int mask;
          switch (l % 5) {
          case 0:
            mask = 119;
            break;
          case 1:
            mask = 100;
            break;
          case 2:
            mask = 19;
            break;
          case 3:
            mask = 117;
            break;
          default:
            mask = 8;
            break;
          }
          ac[l] = (char)(c ^ mask);
          l++;
        }
        if (ac.length <= l) break;
        flag = true;
      }
      j[k] = new String(ac).intern();
    }
    strings = j;
  }
}
