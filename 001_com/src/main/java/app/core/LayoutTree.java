package app.core;

/**
 * A component's constraints: one set of row/column settings per axis.
 */
final class LayoutTree {
	private final Settings horizontal = new Settings();
	private final Settings vertical = new Settings();

	Settings leadingSettings() {
		return horizontal;
	}

	Settings trailingSettings() {
		return vertical;
	}

	Settings settingsFor(boolean horizontal) {
		return horizontal ? this.horizontal : this.vertical;
	}
}
