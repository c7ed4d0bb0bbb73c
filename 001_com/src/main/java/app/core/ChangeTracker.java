package app.core;

import com.zenbenex.Flags;

import java.util.ArrayList;

class ChangeTracker {

	/** The list of registered solvers. */
	private final ArrayList<ConstraintSolver> listeners = new ArrayList<ConstraintSolver>(1);

	/** The lower bound for this tracker. */
	private int lowerBound;

	/** The upper bound of this tracker. */
	private int upperBound;
	private boolean enabled;
	private boolean flagged = false;

	private ChangeTracker(final ConstraintSolver l) {
		this(l, 1, 1, true);
	}

	private ChangeTracker(final int lower, final int upper, final boolean n) {
		this(null, lower, upper, n);
	}

	/** Create a new {@link ChangeTracker} instance with the specified bounds
	 * and enabled flag.
	 *
	 * @param l The solver to register, might be {@code null}.
	 * @param u Lower bound for this tracker.
	 * @param n Upper bound.
	 * @param flag2 The enabled flag.
	 */
	private ChangeTracker(final ConstraintSolver l, final int u, final int n, final boolean flag2) {
		super();

		if (!Flags.initFlag) {
			if (l != null) {
				this.listeners.add(l);
			}
			this.lowerBound = u;
			this.upperBound = n;
			this.enabled = flag2;
		}
	}
	
	static ArrayList access$000(final ChangeTracker x0) {
		return x0.listeners;
	}

	static boolean access$1000(final ChangeTracker x0, final int x1) {
		return (x0.flagged = (((byte) (((x0.flagged) ? 1 : 0) | x1)) & 1) != 0);
	}

	static boolean access$1100(final ChangeTracker x0) {
		return x0.flagged;
	}

	static int access$200(final ChangeTracker x0) {
		return x0.lowerBound;
	}

	static int access$400(final ChangeTracker x0) {
		return x0.upperBound;
	}

	static boolean access$800(final ChangeTracker x0) {
		return x0.enabled;
	}
}
