/*
 * Stores PageKey values in slots of kind-3 blocks taken from the PageBlockManager, reading each
 * block as a pinned page of the RecordFile. Both methods walk the kind-3 chain through a LazyValue
 * until its position resolves to 0. readNext empties slots and write fills them.
 */
package com.zenbenex;

import java.io.IOException;

final class BlockStreamReader
{
	private RecordFile table;

	private PageBlockManager channel;

	BlockStreamReader(RecordFile table, PageBlockManager channel)
		throws IOException
	{
		this.table = table;
		this.channel = channel;
	}

	/**
	 * Turns the first active slot found on the chain into a PageKey and releases that slot. A
	 * block left with no slots is unpinned clean and freed; otherwise it is unpinned dirty.
	 * Returns null when no active slot is found.
	 */
	PageKey readNext()
		throws IOException
	{
		int jit = Config.mode;
		LazyValue nxt = new LazyValue(channel, (short) 3);
		while (nxt.resolvePosition() != 0)
		{
			PackedBytes data = table.getBlock(nxt.getPosition());
			SlotCache slots = SlotCache.getInstance(data);
			int index = slots.firstActive();
			if (jit != 0)
			{
				break;
			}
			if (index != -1)
			{
				PageKey res = new PageKey(slots.slot(index));
				slots.release(index);
				if (slots.getCount() == 0)
				{
					table.unpin(nxt.getPosition(), false);
					channel.free((short) 3, nxt.getPosition());
				}
				else
				{
					table.unpin(nxt.getPosition(), true);
				}
				return res;
			}
			table.unpin(nxt.getPosition(), false);
		}
		return null;
	}

	void write(PageKey value)
		throws IOException
	{
		int jit = Config.mode;
		Slot slot = null;
		LazyValue nxt = new LazyValue(channel, (short) 3);
		PackedBytes data = null;
		long pos = 0;
		while (nxt.resolvePosition() != 0)
		{
			pos = nxt.getPosition();
			data = table.getBlock(pos);
			SlotCache slots = SlotCache.getInstance(data);
			int index = slots.firstInactive();
			if (jit != 0)
			{
				continue;
			}
			if (index != -1)
			{
				slot = slots.acquire(index);
				break;
			}
			// A block with no free slot is handed to table.drop instead of being unpinned, and the
			// walk moves on.
			table.drop(data);
		}
		if (jit == 0)
		{
			if (slot == null)
			{
				// No block on the chain had a free slot, so a fresh kind-3 block is allocated and
				// its slot 0 is taken.
				pos = channel.allocate((short) 3);
				data = table.getBlock(pos);
				slot = SlotCache.getInstance(data).acquire(0);
			}
			slot.setValue(value.getBlockId());
		}
		slot.setFlag(value.getOffset());
		table.unpin(pos, true);
	}
}
