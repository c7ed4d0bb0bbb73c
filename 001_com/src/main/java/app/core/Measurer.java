package app.core;

import java.awt.Component;

/**
 * Maps double and int values to int values for a given component.
 */


public interface Measurer
{
   public int toDeviceY(double offset, Component component);
   public int toDeviceX(double offset, Component component);
   public int toDeviceSize(double size, Component component);

   public int toDeviceXInt(int number, Component component);
   public int toDeviceYInt(int number, Component component);
   public int toDeviceSizeInt(int number, Component component);
}
