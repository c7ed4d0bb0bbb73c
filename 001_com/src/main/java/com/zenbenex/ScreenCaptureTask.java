/*
 * Takes a screenshot with java.awt.Robot of a rectangle that run first widens in place, based on
 * Config.flowFlag and the platform checks, and stores the image in slot 0 of the caller's array.
 */
package com.zenbenex;

import java.awt.AWTException;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.lang.reflect.UndeclaredThrowableException;

// Captures the given screen area, widened by a platform-dependent border, into result[0].
final class ScreenCaptureTask implements Runnable {

    ScreenCaptureTask(Rectangle rectangle, BufferedImage abufferedimage[])
    {
        bounds = rectangle;
        result = abufferedimage;
    }

    @Override
    public void run()
    {
        try
        {
            boolean flowFlag = Config.flowFlag;
            boolean flag = Platform.isWindows();
            // With flowFlag false, only Windows changes the bounds: isUnixLike true gives the
            // larger margins, false the smaller. With flowFlag true, Windows gets both margins and
            // other platforms the smaller. Example: (50,50,100,100) with the smaller margins
            // becomes (38,45,124,125).
            if (flowFlag || flag)
            {
                if (!flowFlag)
                {
                    flag = Platform.isUnixLike();
                }
                if (flag)
                {
                    bounds.x -= 35;
                    bounds.y -= 21;
                    bounds.width += 70;
                    bounds.height += 71;
                }
                if (!flag || flowFlag)
                {
                    bounds.y -= 5;
                    bounds.x -= 12;
                    bounds.width += 24;
                    bounds.height += 25;
                }
            }
            result[0] = (new Robot()).createScreenCapture(bounds);
        }
        catch (AWTException awtexception)
        {
            // run cannot throw a checked exception, so a failure to create the Robot is rethrown
            // unchecked.
            throw new UndeclaredThrowableException(awtexception);
        }
    }

    final Rectangle bounds;
    final BufferedImage result[];
}
