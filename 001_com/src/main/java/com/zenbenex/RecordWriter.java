package com.zenbenex;

import java.io.IOException;

/**
 * Places records in the data pages of a {@link RecordFile}. A record is a
 * {@link RecordHandle} (first: its length, second: its room) followed by its
 * bytes, which run on into the next pages of the list when they do not fit.
 * The last data page keeps where its used part ends. The room of a deleted
 * record goes to the list of free spaces and is taken by the next record that
 * fits in it.
 */
final class RecordWriter {
	private static final short DATA_PAGE = 1;
	private static final short FREE_PAGE = 4;
	/** a data page: where its used part ends */
	private static final int END = 18;
	/** a data page: where its data starts; a free page: where its entries start */
	private static final int DATA = 20;
	/** a free entry: block (8 bytes), offset (2), room (4); room 0 marks an unused entry */
	private static final int ENTRY = 14;
	private static final int BLOCK = RecordFile.BLOCK_SIZE;

	private final RecordFile file;
	private final PageBlockManager pages;

	RecordWriter(RecordFile file, PageBlockManager pages) {
		this.file = file;
		this.pages = pages;
	}

	PageKey insert(byte[] data, int start, int length) throws IOException {
		PageKey key = allocate(length);
		write(key, data, start, length);
		return key;
	}

	/**
	 * @return where the record now stands: a record that outgrew its room moves
	 */
	PageKey update(PageKey key, byte[] data, int start, int length) throws IOException {
		PackedBytes block = file.getBlock(key.getBlockId());
		int room = new RecordHandle(block, key.getOffset()).readSecond();
		file.unpin(key.getBlockId(), false);
		if (length > room) {
			delete(key);
			key = allocate(length);
		}
		write(key, data, start, length);
		return key;
	}

	void delete(PageKey key) throws IOException {
		PackedBytes block = file.getBlock(key.getBlockId());
		RecordHandle head = new RecordHandle(block, key.getOffset());
		head.writeFirst(0);
		int room = head.readSecond();
		file.unpin(key.getBlockId(), true);
		if (room == 0) {
			return;
		}
		LazyValue cursor = new LazyValue(pages, FREE_PAGE);
		while (cursor.resolvePosition() != 0) {
			if (putFree(cursor.getPosition(), key, room)) {
				return;
			}
		}
		putFree(pages.allocate(FREE_PAGE), key, room);
	}

	byte[] read(PageKey key) throws IOException {
		PackedBytes block = file.getBlock(key.getBlockId());
		byte[] data = new byte[new RecordHandle(block, key.getOffset()).readFirst()];
		file.unpin(key.getBlockId(), false);
		copy(key, data, 0, data.length, false);
		return data;
	}

	private void write(PageKey key, byte[] data, int start, int length) throws IOException {
		PackedBytes block = file.getBlock(key.getBlockId());
		new RecordHandle(block, key.getOffset()).writeFirst(length);
		file.unpin(key.getBlockId(), true);
		copy(key, data, start, length, true);
	}

	/**
	 * Copies the bytes of a record to or from its pages.
	 */
	private void copy(PageKey key, byte[] data, int start, int length, boolean store) throws IOException {
		long page = key.getBlockId();
		int at = key.getOffset() + RecordHandle.SLOT_SIZE;
		while (true) {
			PackedBytes block = file.getBlock(page);
			int n = Math.min(length, BLOCK - at);
			if (store) {
				System.arraycopy(data, start, block.getData(), at, n);
			} else {
				System.arraycopy(block.getData(), at, data, start, n);
			}
			file.unpin(page, store);
			start += n;
			length -= n;
			if (length == 0) {
				return;
			}
			page = pages.resolve(page);
			at = DATA;
		}
	}

	/**
	 * @return a free space of at least the given room, or new room after the
	 *         end of the last data page
	 */
	private PageKey allocate(int size) throws IOException {
		LazyValue cursor = new LazyValue(pages, FREE_PAGE);
		while (cursor.resolvePosition() != 0) {
			long page = cursor.getPosition();
			PackedBytes block = file.getBlock(page);
			for (int at = DATA; at + ENTRY <= BLOCK; at += ENTRY) {
				int room = block.readInt(at + 10);
				if (room != 0 && room >= size) {
					block.writeInt(at + 10, 0);
					file.unpin(page, true);
					return new PageKey(block.readLong(at), block.readShort(at + 8));
				}
			}
			file.unpin(page, false);
		}
		long page = pages.roots().readSecondary(DATA_PAGE);
		int end = BLOCK;
		if (page != 0) {
			end = file.getBlock(page).readShort(END);
			file.unpin(page, false);
		}
		if (end + RecordHandle.SLOT_SIZE > BLOCK) {
			page = pages.allocate(DATA_PAGE);
			end = DATA;
		}
		PackedBytes block = file.getBlock(page);
		new RecordHandle(block, (short) end).writeSecond(size);
		file.unpin(page, true);
		PageKey key = new PageKey(page, (short) end);
		end += RecordHandle.SLOT_SIZE + size;
		while (end > BLOCK) {
			page = pages.allocate(DATA_PAGE);
			end = DATA + end - BLOCK;
		}
		file.getBlock(page).writeShort(END, (short) end);
		file.unpin(page, true);
		return key;
	}

	private boolean putFree(long page, PageKey key, int room) throws IOException {
		PackedBytes block = file.getBlock(page);
		for (int at = DATA; at + ENTRY <= BLOCK; at += ENTRY) {
			if (block.readInt(at + 10) == 0) {
				block.writeLong(at, key.getBlockId());
				block.writeShort(at + 8, key.getOffset());
				block.writeInt(at + 10, room);
				file.unpin(page, true);
				return true;
			}
		}
		file.unpin(page, false);
		return false;
	}
}
