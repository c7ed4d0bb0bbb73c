package com.zenbenex;

/**
 * The place of a record in a record file: a block and an offset in that block.
 * As one long, the block stands in the high bits and the offset in the low 16.
 */
final class PageKey {
	private final long block;
	private final short offset;

	PageKey(long value) {
		this(value >>> 16, (short) (value & 0xffff));
	}

	PageKey(long block, short offset) {
		this.block = block;
		this.offset = offset;
	}

	PageKey(Slot slot) {
		this(slot.getValue(), slot.getFlag());
	}

	long getBlockId() {
		return block;
	}

	short getOffset() {
		return offset;
	}

	long value() {
		return (block << 16) + offset;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof PageKey && ((PageKey) o).block == block && ((PageKey) o).offset == offset;
	}

	@Override
	public int hashCode() {
		return (int) value();
	}
}
