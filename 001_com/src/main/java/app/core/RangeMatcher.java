/*
 * Node that returns -1 when a record's level is below lowerBound or larger in size than
 * upperBound; a null bound is not checked. A record within range yields 1 when inverted is set and
 * 0 otherwise.
 */
package app.core;

public class RangeMatcher extends AbstractNode {

	Tracer lowerBound, upperBound;
	boolean inverted = false;
	
	@Override
	public int evaluate(LogRecord input) {
		boolean match = true;
		if (lowerBound != null) {
			match = input.getLevel().isAtLeast(lowerBound);
			if (!match) {
				return -1;
			}
		}
		if (upperBound != null) {
			// The upper check compares size() values, while the lower check uses isAtLeast.
			match = (input.getLevel().size() <= upperBound.size());
			if (!match) {
				return -1;
			}
		}
		match = inverted;
		return (match) ? 1 : 0;
	}

	public Tracer getUpperBound() {
		return upperBound;
	}

	public Tracer getLowerBound() {
		return lowerBound;
	}

	public boolean isInverted() {
		return inverted;
	}

	public void setUpperBound(Tracer upperBound) {
		this.upperBound = upperBound;
	}

	public void setLowerBound(Tracer lowerBound) {
		this.lowerBound = lowerBound;
	}

	public void setInverted(boolean inverted) {
		this.inverted = inverted;
	}

}
