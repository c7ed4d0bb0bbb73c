package app.core;

public abstract class AbstractNode implements Resettable {

	public AbstractNode next;

	 public static final int UNSET = -1;
	 public static final int INITIAL = 0;
	 public static final int STEP = 1;

	/** Evaluate the supplied {@link LogRecord}.
	 *
	 * @param record The {@link LogRecord} to be checked.
	 * @return The result of the evaluation.
	 */
	public abstract int evaluate(LogRecord record);

	@Override
	public void reset() { }


}
