/*
 * Keeps one lazily created Slot for each 10-unit step of offset above BASE, and reuses the store's
 * owner tag when it already is a CachedBlocks, so a store keeps one cache.
 */
package com.zenbenex;

/**
 * Cache of blocks of data.
 */
final class CachedBlocks extends OffsetRecord
{
	static final short BASE = 18;
	static final short SIZE = 817;
	final Slot[] slots = new Slot[SIZE];

	CachedBlocks(PackedBytes store)
	{
		super(store);
	}
	
	static CachedBlocks obtain(PackedBytes store)
	{
		NodeTag tag = store.getOwner();

		if (Config.lenient != 0?true:(tag != null)?tag instanceof CachedBlocks:false)
		{
			return (Config.lenient != 0?(CachedBlocks)tag:(CachedBlocks)tag);
		}
		return new CachedBlocks(store);
	}
	
	Slot blockAt(short offset)
	{
		// Offset 38 maps to index (38 - 18) / 10 = 2, and 18 through 27 all share index 0.
		int index = (offset - BASE) / 10;
		Slot data = slots [index];

		if (Config.lenient != 0?false:(data == null))
		{
			data = slots[index] = new Slot(store, offset);
		}
		return data;
	}
}
