package com.zenbenex;

class NamedFlag2
{
	private final String name;
	private final boolean enabled;
	
	public NamedFlag2(String name, boolean enabled)
	{
		this.name      = name;
		this.enabled   = enabled;
	}
	
	/**
	 * Returns the name of this item.
	 * @return <code>String</code>
	 */
	public String getName()
	{
		return this.name;
	}
	
	/**
	 * Returns whether this item is enabled.
	 * @return <code>boolean</code>
	 */
	public boolean isEnabled()
	{
		return this.enabled;
	}
}
