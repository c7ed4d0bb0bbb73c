package com.zenbenex;

import java.io.Reader;

import app.core.CharStream;
import app.core.Linkable;
import core.SourceException;

public interface TextSource extends Linkable {
	
	public abstract int getPosition();
	
	public abstract PlatformType getPlatformType();
	public abstract String getName();
	public abstract int getLevel();
	public abstract Workspace getWorkspace();
	public abstract void process() throws SourceException;
	public abstract void reset();
	public abstract void setPosition( int position );

	void setFlag(boolean flag);
	
	public abstract void setName(String n);
	public abstract void read(Reader reader) throws SourceException;
	public abstract void read(CharStream stream) throws SourceException;
	void setLevel( int l );
}
