package com.zenbenex;

/**
	Wrapper for a plain {@link java.util.Map.Entry}-like key-value association.
*/
public final class ObjectPair
{
	/** Primary object. */
	private Object first;
	
	/** Secondary associated object. */
	private Object second;
	
	/**
		Initialize an (empty) pair object.
	*/
	public ObjectPair()
	{
		super();
	}
	
	/**
		Initialize the pair.
		
		@param  f  the first paired object
		@param  s  the second paired object
	*/
	public ObjectPair( Object f, Object s )
	{
		super();
		this.first = f;
		this.second = s;
	}
	
	/**
		Access the first object of the pair.
		
		@return  the first object
	*/
	public Object getFirst() {
		return this.first;
	}
	
	/**
		Access the second object of the pair.
		
		@return  the second object
	*/
	public Object getSecond() {
		return this.second;
	}
	
	/**
		Set the first object of the pair.
		
		@param	f	the new first object
	*/
	public void setFirst( Object f ) {
		this.first = f;
	}
	
	/**
		Sets the second object of the pair.
		
		@param	s	the new second object
	*/
	public void setSecond( Object s ) {
		this.second = s;
	}
}
