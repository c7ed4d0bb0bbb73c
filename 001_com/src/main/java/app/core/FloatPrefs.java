/*
 * Holds four preference values and serializes them through Externalizable, leaving the format to
 * ArrayUtil.write and ArrayUtil.read. After reading, readResolve returns whatever
 * ArrayUtil.resolve gives for the restored object.
 */
package app.core;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.ObjectStreamException;

final class FloatPrefs implements Externalizable {

	Float threshold;
	
	int level;
	
	Float scale;

	int count;
	
	/**
	 * Constructor for serialization.
	 */
	public FloatPrefs() {
		// Nothing to do.
	}

	/**
	 * Constructor for creating prefrences data.
	 */
	FloatPrefs(int dotCount, Float scale, int level, Float threshold) {
		// Argument order differs from field order, and dotCount fills count.
		this.count = dotCount;
		this.scale = scale;
		this.level = level;
		this.threshold = threshold;
	}
	
	static final Float DEFAULT_SCALE = new Float(100);;
	
	{
		// These defaults run before either constructor body. The no-arg constructor used by
		// deserialization starts from them, and the four-argument constructor overwrites them.
		this.threshold = null;
		this.level = 100;
		this.scale = DEFAULT_SCALE;
		this.count = 100;
	}
	
	private Object readResolve() throws ObjectStreamException {
		return ArrayUtil.resolve(this);
	}

	@Override
	public void readExternal(ObjectInput stream) throws IOException, ClassNotFoundException {
		ArrayUtil.restore(this, ArrayUtil.read(stream));
	}

	@Override
	public void writeExternal(ObjectOutput stream) throws IOException {
		if (this.getClass().equals(FloatPrefs.class)) {
			ArrayUtil.write(stream, this);
		}
	}
}
