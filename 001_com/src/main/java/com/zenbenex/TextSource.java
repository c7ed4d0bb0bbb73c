/*
 * Contract for a named text source with a level, a flag and a settable position: content is read
 * from a Reader or CharStream, processed and reset, with reading and processing able to throw
 * ParseException; it also reports a platform type and workspace.
 */
package com.zenbenex;

import java.io.Reader;

import app.core.CharStream;
import app.core.Linkable;

public interface TextSource extends Linkable {
	
	public abstract int getPosition();
	
	public abstract PlatformType getPlatformType();
	public abstract String getName();
	public abstract int getLevel();
	public abstract Workspace2 getWorkspace();
	public abstract void process() throws ParseException;
	public abstract void reset();
	public abstract void setPosition( int position );

	void setFlag(boolean flag);
	
	public abstract void setName(String n);
	public abstract void read(Reader reader) throws ParseException;
	public abstract void read(CharStream stream) throws ParseException;
	void setLevel( int l );
}
