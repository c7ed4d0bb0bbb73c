/*
 * Wraps a delegate ResourceManager so each descriptor's resource is made once and shared. create
 * hands the first request to the delegate and caches the value, and later requests bump a counter.
 * destroy returns the resource to the delegate only when that counter falls to zero. The map is
 * built on first create and dropped once empty. The constructor hooks a dispose listener onto the
 * given control, and dispose releases whatever entries remain.
 */
package com.zenbenex;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.resource.ColorDescriptor;
import org.eclipse.jface.resource.DeviceResourceDescriptor;
import org.eclipse.jface.resource.DeviceResourceException;
import org.eclipse.jface.resource.ResourceManager;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Device;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Control;

public class RefCountedResourceManager
 extends ResourceManager
{

	/**
	 * Null whenever no resource is held; each method checks for this before touching the map.
	 */
	private HashMap<DeviceResourceDescriptor, ValueBox> refCountedEntries;
	private ResourceManager delegate;

	public RefCountedResourceManager(ResourceManager delegate, Control control) {
		this.delegate = delegate;
    	control.addDisposeListener(new DisposeHandler(this));
	}
	
	@Override
	public Object create(DeviceResourceDescriptor descriptor) throws DeviceResourceException {
		if (refCountedEntries == null)
			refCountedEntries = new HashMap<>();

		ValueBox entry = refCountedEntries.get(descriptor);

		if (entry != null) {
			// A repeat request for an equal descriptor returns the cached object without calling
			// the delegate.
			entry.level ++;

			return entry.value;
		} else {
			Object value = createResource( descriptor );

			entry = new ValueBox(value);
			refCountedEntries.put( descriptor, entry );

			return value;
		}
	}

	@Override
	public void destroy(DeviceResourceDescriptor descriptor) {
		if (refCountedEntries == null)
			return;

		// Destroying a descriptor never created here leaves the map unchanged.
		ValueBox entry = refCountedEntries.get(descriptor);
		if (entry != null) {
			entry.level --;
			if (entry.level == 0) {
				destroyResource( entry.value, descriptor );
				refCountedEntries.remove(descriptor);
			}
		}

		if (refCountedEntries.isEmpty() )
			refCountedEntries = null;
	}

	@Override
	public void dispose() {
		super.dispose();
		
		if (refCountedEntries == null)
			return;

		// Each remaining entry is released once through the delegate, whatever its counter still
		// holds.
		for (Map.Entry<DeviceResourceDescriptor, ValueBox> i: refCountedEntries.entrySet()) {
			DeviceResourceDescriptor descriptor = i.getKey();
			ValueBox entry = i.getValue();
        	destroyResource( entry.value, descriptor );
        }
		refCountedEntries = null;
	}

	/**
	 * Find existing resource with associated descriptor. Return
	 * <code>null</code> if not found.
	 * @return resource with descriptor
	 */
	public Object find(DeviceResourceDescriptor descriptor) {
		// Lookup only: the counter is left unchanged.
		if (refCountedEntries == null)
			return null;

		ValueBox entry = refCountedEntries.get(descriptor);
		if (entry != null)
			return entry.value;

		return null;
	}

	public Color getColor(RGB rgb) {
		// Goes through the inherited get, so the color is counted like any other create.
		return get(ColorDescriptor.createFrom(rgb));
	}

	@Override
	public Device getDevice() {
		return delegate.getDevice();
	}

	protected Object createResource(DeviceResourceDescriptor descriptor) throws DeviceResourceException {
		return delegate.create(descriptor);
	}


    protected void destroyResource(Object resource, DeviceResourceDescriptor descriptor) {
    	delegate.destroy( descriptor );
    }

	protected Image getDefaultImage() {
		throw new UnsupportedOperationException();
	}
}
