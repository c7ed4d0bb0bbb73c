/*
 * Reports a load failure tied either to a resource node or to a Severity context. The context form
 * passes its count and mode to LocatedException, while the resource form passes -1 twice.
 * getMessage builds its text from masked strings unmasked at class load.
 */
package app.core;

public class LoadException extends LocatedException {

	public Node3 resource;
	public Severity context;

	public LoadException(Node3 resource) {
		super(messages[0], messages[1], -1, -1);
		this.resource = resource;
	}

	public LoadException(Severity context, String msg) {
		super(messages[0], msg, context.getCount(), context.getMode());
		this.context = context;
	}

	/**
	 * Returning this without calling super skips stack capture, so construction is cheaper and the
	 * trace stays empty.
	 */
	@Override
	public Throwable fillInStackTrace() {
		return this;
	}

	@Override
	public String getMessage() {
		// Context wins over resource: with a context, its kind is appended to messages[3]. With
		// Nodes.DEFAULT, messages[4] is used alone. Otherwise the result is messages[2] plus the
		// resource text.
		return context != null ? messages[3] + context.getKind() : resource == Nodes.DEFAULT ? messages[4] : messages[2] + this.resource.toString();
	}

	private static final String messages[];

    static {
        
        messages = new String[] {
        decode(""),
        decode(""),
        /* 2 */
        decode(""),
        /* 3 */
        decode(""),
        /* 4 */
        decode("")};
    }

	/**
	 * Unmasks a stored text by XOR with a repeating five-value key.
	 */
	private static String decode(String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
				case 0:
					mask = 103;
					break;
				case 1:
					mask = 90;
					break;
				case 2:
					mask = 83;
					break;
				case 3:
					mask = 115;
					break;
				default:
					mask = 53;
					break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}
}
