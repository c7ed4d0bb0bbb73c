package app.core;

import java.awt.Component;

/** Measures the width of a component. */
class ComponentWidthMeasure extends Wrapper2 {

	ComponentWidthMeasure(final SizeSource ref) {
		super(ref, null);
	}
	
	@Override
	public int measure(final Component c) {
		return this.inner.sizeOf(c).width;
	}
}
