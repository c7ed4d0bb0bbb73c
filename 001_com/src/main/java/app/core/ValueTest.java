/*
 * Node that tests whether a record's level equals a pattern built by Instantiator.create,
 * returning 0 when there is no pattern or no match.
 */
package app.core;

public class ValueTest extends AbstractNode {

	Tracer pattern;
	boolean inverted = true;
	
	public void setPattern(String pattern) {
		this.pattern = Instantiator.create(pattern, null);
	}
	
	public String getPattern() {
		if (pattern != null) {
			return pattern.toString();
		}
		return null;
	}

	public void setInverted(boolean inverted) {
		this.inverted = inverted;
	}

	public boolean isInverted() {
		return inverted;
	}

	@Override
	public int evaluate(LogRecord input) {
		if (pattern == null) {
			return 0;
		}
		boolean m = pattern.equals(input.getLevel());
		if (m) {
			// A match yields 1 while inverted, its default, and -1 once inverted is cleared.
			return (inverted) ? 1 : -1;
		}
		return 0;
	}
	
}
