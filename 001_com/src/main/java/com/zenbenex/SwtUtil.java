package com.zenbenex;

import org.eclipse.jface.resource.FontDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * Creates the widgets of the dialogs, and the fonts and colours they use; a font or colour lives as long as the
 * control it was made for.
 */
public final class SwtUtil
{
	private SwtUtil()
	{
	}

	public static Button createButton(Composite parent, String text)
	{
		Button button = new Button(parent, SWT.PUSH);
		button.setText(text);
		return button;
	}

	public static Label createLabel(Composite parent, int style, String text)
	{
		Label label = new Label(parent, style);
		label.setText(text);
		return label;
	}

	public static Font getFont(Control control, FontDescriptor descriptor)
	{
		return resources(control).get(descriptor);
	}

	public static Color getColor(Control control, RGB rgb)
	{
		return resources(control).getColor(rgb);
	}

	private static RefCountedResourceManager resources(Control control)
	{
		return new RefCountedResourceManager(JFaceResources.getResources(control.getDisplay()), control);
	}
}
