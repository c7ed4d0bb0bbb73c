package com.zenbenex;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

/**
 * A file of blocks. A block is taken with {@link #getBlock(long)} and given back
 * with {@link #unpin(long, boolean)}; changed blocks stay in memory until
 * {@link #commit()} hands them to the transaction log in {@link #header}.
 */
final class RecordFile {
	static final int BLOCK_SIZE = 8192;

	final StorageHeader header;
	private final RandomAccessFile file;
	private final Map pinned = new HashMap();
	private final Map changed = new HashMap();

	RecordFile(String name) throws IOException {
		file = new RandomAccessFile(name, "rw");
		header = new StorageHeader(file, new File(name + ".log"));
	}

	/**
	 * @return the block with the given id, zeros past the end of the file
	 */
	PackedBytes getBlock(long id) throws IOException {
		Long key = Long.valueOf(id);
		PackedBytes block = (PackedBytes) changed.remove(key);
		if (block == null) {
			byte[] data = new byte[BLOCK_SIZE];
			if (id * BLOCK_SIZE < file.length()) {
				file.seek(id * BLOCK_SIZE);
				file.readFully(data);
			}
			block = new PackedBytes(id, data);
		}
		pinned.put(key, block);
		return block;
	}

	void unpin(long id, boolean dirty) {
		Long key = Long.valueOf(id);
		PackedBytes block = (PackedBytes) pinned.remove(key);
		if (dirty) {
			block.markModified();
		}
		if (block.isModified()) {
			changed.put(key, block);
		}
	}

	void drop(PackedBytes block) {
		unpin(block.getVersion(), false);
	}

	void commit() throws IOException {
		header.commit(changed.values());
		changed.clear();
	}

	void rollback() {
		pinned.clear();
		changed.clear();
	}

	/**
	 * Commits from now on without the transaction log.
	 */
	void sync() {
		header.logged = false;
	}

	void close() throws IOException {
		commit();
		file.close();
	}
}
