/*
 * Resolves a resource path to an SWT Image by locating the path relative to this class, wrapping
 * the URL in an ImageDescriptor and getting the image from the given ResourceManager, which
 * manages the image's disposal.
 */
package com.zenbenex;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ResourceManager;
import org.eclipse.swt.graphics.Image;

public class ImageLoader implements StringResolver<Image> {
	private final ResourceManager resourceManager;

	public ImageLoader(final ResourceManager resourceManager) {
		this.resourceManager = resourceManager;
	}
	
	@Override
	public Image resolve(String t) {
		// Following Class.getResource, a relative path resolves against this class's package and a
		// path with a leading slash against the classpath root.
		ImageDescriptor descriptor = ImageDescriptor.createFromURL(
				getClass().getResource(t));
		return resourceManager.get(descriptor);
	}
}
