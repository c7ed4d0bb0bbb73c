package app.core;

import net.miginfocom.layout.BoundSize;

/**
 * A size bounded by a minimum, a preferred and a maximum length, any of which may be unset; as a gap it may also
 * push. Backed by the layout library's bounded size.
 */
public final class Annotated {

	/** The size with nothing set. */
	public static final Annotated DEFAULT = new Annotated(BoundSize.NULL_SIZE, null);

	final BoundSize size;
	private final String text;

	/** A size whose minimum, preferred and maximum are all the given length. */
	public Annotated(Border2 length, String text) {
		this(new BoundSize(length.value, text), text);
	}

	Annotated(BoundSize size, String text) {
		this.size = size;
		this.text = text;
	}

	/** The minimum (0), preferred (1) or maximum (2) length. */
	public Border2 getEntry(int type) {
		return type == 0 ? getName() : type == 1 ? getValue() : getTag();
	}

	/** The minimum length. */
	public Border2 getName() {
		return Border2.of(size.getMin());
	}

	/** The preferred length. */
	public Border2 getValue() {
		return Border2.of(size.getPreferred());
	}

	/** The maximum length. */
	public Border2 getTag() {
		return Border2.of(size.getMax());
	}

	/** Whether this gap pushes. */
	public boolean isEnabled() {
		return size.getGapPush();
	}

	/** The text this size was made from. */
	public String getMeta() {
		return text;
	}

	/** Whether no length is set. */
	public boolean isEmpty() {
		return size.isUnset();
	}

	/** Refuses a size that refers to another component's bounds. */
	public void validate() {
		for (int i = 0; i <= 2; i++) {
			Border2 length = getEntry(i);
			if (length != null && length.isLinked()) {
				throw new IllegalArgumentException(String.valueOf(getMeta()));
			}
		}
	}
}
