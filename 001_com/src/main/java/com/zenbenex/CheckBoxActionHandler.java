/*
 * Action listener for an editor panel's controls. When the source component's client property
 * holds one of three values from the string table, it clears the controller's selection for the
 * current page. Unless it returned early, it then saves the current page and refreshes the
 * controller. All handling runs while holding this listener's monitor, so events passed through
 * one handler are processed one at a time. Validation failures from the save are swallowed, and
 * any other exception is logged.
 */
package com.zenbenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

class CheckBoxActionHandler implements ActionListener
{
	/**
	 * The controller is looked up through this panel on each event.
	 */
	final AbstractEditorPanel owner;
	
	private CheckBoxActionHandler(final AbstractEditorPanel owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public void actionPerformed(final ActionEvent event)
	{
		final int flags = BuildFlags.value;

		synchronized (this)
		{

			// Fetched once per event and used for both the selection reset and the save.
			final Controller controller = AbstractEditorPanel.get(this.owner).getController();

			if (flags != 0 || event != null && event.getSource() instanceof JComponent)
			{
				// with the flag set the event itself is taken as the component
				final JComponent source = (JComponent) (flags != 0 ? event : event.getSource());
				Object property = source.getClientProperty(encodedStrings[4]);

				if (property == "")
				{
					return;
				}

				property = source.getClientProperty(Telemetry.startMarker);

				final String str = (String) property;

				// Only these three values trigger the reset; any other value, including null, goes
				// straight to the save.
				if (encodedStrings[3].equals(str) || encodedStrings[0].equals(str) || encodedStrings[2].equals(str))
				{
					// the source has to be a check box here
					final JCheckBox checkBox = (JCheckBox) source;

					final AbstractEditorPanel editorPanelLocal = controller.getPage();

					if (editorPanelLocal != null)
					{
						// The reset runs only when the controller has a current page, and it
						// passes null as the selection.
						controller.setSelected((String) null, editorPanelLocal);
					}
				}
			}

			try
			{
				// Fetched again rather than reusing the earlier value, so the save acts on
				// whatever page the controller reports after any reset; with no page, neither the
				// save nor the refresh runs.
				final AbstractEditorPanel editorPanelLocal2 = controller.getPage();

				if (editorPanelLocal2 != null)
				{
					editorPanelLocal2.save();
					controller.refresh();
				}
			}
			catch (ValidationException2 e)
			{
				// validation failures are ignored
			}
			catch (Exception e)
			{
				EventBus.logger.error(encodedStrings[1], e);
			}
		}
	}
	
	/**
	 * The second argument is not used; construction goes through the private constructor.
	 */
	CheckBoxActionHandler(AbstractEditorPanel owner, ActionRunnable unused)
	{
		this(owner);
	}

	/**
	 * Filled once by the static block: entries 0, 2 and 3 are the accepted property values, 1 is
	 * the log message, and 4 is the key checked first.
	 */
	private static final String[] encodedStrings = new String[5];

	static
	{
		encodedStrings[0] = decode("");
		encodedStrings[1] = decode("");
		encodedStrings[2] = decode("");
		encodedStrings[3] = decode("");
		encodedStrings[4] = decode("");
	}

	/**
	 * XORs each character with one of five keys picked by its index modulo 5, then interns the
	 * result.
	 */
	private static String decode(final String text)
	{
		final char[] chars = text.toCharArray();

		for (int i = 0; i < chars.length; i++)
		{
			switch (i % 5)
			{
				case 0:
					chars[i] = (char) (chars[i] ^ 0x08);
					break;

				case 1:
					chars[i] = (char) (chars[i] ^ 0x70);
					break;

				case 2:
					chars[i] = (char) (chars[i] ^ 0x6A);
					break;

				case 3:
					chars[i] = (char) (chars[i] ^ 0x1A);
					break;

				default:
					chars[i] = (char) (chars[i] ^ 0x45);
					break;
			}
		}

		return new String(chars).intern();
	}

}
