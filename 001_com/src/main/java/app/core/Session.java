/*
 * Contract for a session that holds a node, an input record, an owner, a layout definition and a
 * label, with reset, start and an activity check.
 */
package app.core;

public interface Session {

	void setNode(AbstractNode n);
	AbstractNode getNode();
	
	void reset();
	void start();

	void setInput(LogRecord o);
	
	String getName();

	void setOwner(LogListener s);
	LogListener getOwner();
	
	void setDefinition(BaseLayout d);
	BaseLayout getDefinition();
	
	void setLabel(String s);
	boolean isActive();
	
}
