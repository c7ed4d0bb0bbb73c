/*
 * Loads icons and images from class-path resources and keeps them in one map keyed by the resource
 * name alone, so the same name asked for with another class returns whatever was loaded first. An
 * icon is looked for beside the given class first, then through the thread's context class loader;
 * null means neither found it.
 */
package com.zenbenex;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.lang.reflect.UndeclaredThrowableException;
import java.net.URL;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

public class ImageCache
{
        // Private constructor
	private ImageCache() {}

	// Static fields
	private static Map cache = new SoftValueMap();

	// Static methods
	public static ImageIcon loadIcon(String name)
	{
		return loadIconFrom(name, ImageCache.class);
	}

	public static ImageIcon loadIconFrom(String name, Class clazz)
	{
		// With Config.DEBUG set, only the cache is consulted: nothing is loaded, and a name not
		// yet cached gives null.
		boolean debug = Config.DEBUG;
		ImageIcon image = (ImageIcon) cache.get(name);
		if (!debug &&
		    image == null)
		{
			URL url = clazz.getResource(name);
			if (debug ||
			    url == null)
			{
				ClassLoader loader = Thread.currentThread().getContextClassLoader();
				if (debug ||
				    loader != null)
				{
					url = loader.getResource(name);
					if (debug ||
					    url != null)
					{
						return createIcon(url, name);
					}
				}
			}
			else
			{
				return createIcon(url, name);
			}
			return null;
		}
		return image;
	}

	public static BufferedImage loadImage(String name, Class clazz)
	{
		try
		{
			boolean debug = Config.DEBUG;
			BufferedImage image =
				(BufferedImage) cache.get(name);
			if (!debug &&
			    image == null)
			{
				image = ImageIO.read(clazz.getResource(name));
				if (debug || image != null)
				{
					// An image that ImageIO could not decode comes back null and is not cached, so
					// the next call reads it again.
					cache.put(name, image);
					return image;
				}
			}
			return image;
		}
		catch (IOException ex)
		{
			throw new UndeclaredThrowableException(ex);
		}
	}

	// Private static methods
	private static ImageIcon createIcon(URL url, String name)
	{
		ImageIcon icon = new ImageIcon(url);
		cache.put(name, icon);
		return icon;
	}
}
