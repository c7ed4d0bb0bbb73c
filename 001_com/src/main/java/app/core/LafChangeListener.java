package app.core;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/** A simple {@link PropertyChangeListener} implementation that clears the
 * cached look-and-feel flag of {@link LabelBuilder} on every property change.
 */
class LafChangeListener implements PropertyChangeListener {

	@Override
	public void propertyChange(final PropertyChangeEvent evt) {
		LabelBuilder.setCachedFlag(null);
	}
}
