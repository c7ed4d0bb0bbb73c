/*
 * Decides whether an item sink target is available. It is available when enabled, when the
 * target's hash code differs from the one taken when it was set, or when the target accepts the
 * application's current item sink.
 */
package com.zenbenex;

public class ToggleState
{
	private boolean enabled;
	
	private ItemSink target;
	
	private int targetHash;
	
	public ToggleState(final ItemSink target2)
	{
		super();

		this.setTarget(target2);
	}

	public ItemSink getTarget()
	{
		return this.target;
	}
	
	public boolean isAvailable()
	{
		final int flags = BuildFlags.value;
		return this.enabled || flags == 0 && (this.targetHash != this.target.hashCode() || this.target.accepts(App.getInstance().getItemSink()));
	}

	public void setTarget(final ItemSink target)
	{
		this.target = target;
		// Taking the hash here is what lets isAvailable notice a later change in the target's hash
		// code.
		this.targetHash = target.hashCode();
	}

	public void setEnabled(final boolean enabled)
	{
		this.enabled = enabled;
	}
}
