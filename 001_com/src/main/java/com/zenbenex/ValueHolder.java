package com.zenbenex;

/**
 * The <code>ValueHolder</code> holds a single replaceable
 * <code>WorkerThreadFactory</code> value.
 */
public
class
ValueHolder
{
	
	/**
	 * Current value of the object.
	 */
	protected
	WorkerThreadFactory
	value = new DefaultThreadFactory();
	
	/**
	 * Returns the current value of the object.
	 * 
	 * @return the current value of the object
	 */
	public synchronized
	WorkerThreadFactory
	getValue()
	{
		return( this.value );
	}
	
	/**
	 * Stores the object value and returns the previously saved object.
	 * 
	 * @param  newValue  the new value to store into the holder
	 * @return the previously saved object.
	 */
	public synchronized
	WorkerThreadFactory
	setValue( WorkerThreadFactory newValue )
	{
		WorkerThreadFactory oldValue = this.value;
		this.value = newValue;
		return( oldValue );
	}
}
