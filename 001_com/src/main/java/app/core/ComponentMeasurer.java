/*
 * Declares one callback that maps an AWT component to an integer measurement.
 */
package app.core;

import java.awt.Component;

abstract interface ComponentMeasurer
{
  public abstract int measure(Component component);
}
