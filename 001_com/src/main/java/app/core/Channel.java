/*
 * Reports whether something is open and hands out its Node3 connection.
 */
package app.core;

public interface Channel {
	public abstract boolean isOpen();

	public abstract Node3 getConnection();
}
