package com.zenbenex;

import java.io.IOException;
import java.util.Arrays;

/**
 * Keeps the pages of a {@link RecordFile} in doubly linked lists, one for each
 * page type, whose first and last pages stand in the file header (block 0). A
 * freed page goes to the list of type 0 and is taken again before the file
 * grows; the last page of that list holds the id of the next new block.
 */
final class PageBlockManager {
	private static final short FREE = 0;

	private final RecordFile file;
	private PackedBytes headBlock;
	private RegisterAccessor head;

	PageBlockManager(RecordFile file) throws IOException {
		this.file = file;
		open();
	}

	private void open() throws IOException {
		headBlock = file.getBlock(0);
		head = new RegisterAccessor(headBlock, headBlock.readShort(0) == 0);
	}

	/**
	 * Appends a cleared page to the list of the given type.
	 *
	 * @return the id of the page
	 */
	long allocate(short type) throws IOException {
		long id = head.readPrimary(FREE);
		if (id != 0) {
			head.writePrimary(FREE, resolve(id));
		} else {
			id = Math.max(head.readSecondary(FREE), 1);
			head.writeSecondary(FREE, id + 1);
		}
		PackedBytes block = file.getBlock(id);
		Arrays.fill(block.getData(), (byte) 0);
		long last = head.readSecondary(type);
		new OffsetRecord(block, type).writeSecond(last);
		file.unpin(id, true);
		if (last == 0) {
			head.writePrimary(type, id);
		} else {
			link(last, true, id);
		}
		head.writeSecondary(type, id);
		return id;
	}

	/**
	 * Takes a page out of the list of the given type and puts it on the free
	 * list.
	 */
	void free(short type, long id) throws IOException {
		OffsetRecord page = OffsetRecord.of(file.getBlock(id));
		long next = page.readFirst();
		long prev = page.readSecond();
		page.writeHeader(FREE);
		page.writeFirst(head.readPrimary(FREE));
		page.writeSecond(0);
		file.unpin(id, true);
		head.writePrimary(FREE, id);
		if (prev != 0) {
			link(prev, true, next);
		} else {
			head.writePrimary(type, next);
		}
		if (next != 0) {
			link(next, false, prev);
		} else {
			head.writeSecondary(type, prev);
		}
	}

	private void link(long id, boolean next, long to) throws IOException {
		OffsetRecord page = OffsetRecord.of(file.getBlock(id));
		if (next) {
			page.writeFirst(to);
		} else {
			page.writeSecond(to);
		}
		file.unpin(id, true);
	}

	/**
	 * @return the first page of the list of the given type, 0 for none
	 */
	long lookup(short type) throws IOException {
		return head.readPrimary(type);
	}

	/**
	 * @return the page after the given one, 0 for none
	 */
	long resolve(long id) throws IOException {
		try {
			return OffsetRecord.of(file.getBlock(id)).readFirst();
		} finally {
			file.unpin(id, false);
		}
	}

	/**
	 * @return the page before the given one, 0 for none
	 */
	long advance(long id) throws IOException {
		try {
			return OffsetRecord.of(file.getBlock(id)).readSecond();
		} finally {
			file.unpin(id, false);
		}
	}

	RegisterAccessor roots() {
		return head;
	}

	void commit() throws IOException {
		file.drop(headBlock);
		file.commit();
		open();
	}

	void flush() throws IOException {
		file.rollback();
		open();
	}

	void close() throws IOException {
		file.drop(headBlock);
		file.commit();
		headBlock = null;
		head = null;
	}
}
