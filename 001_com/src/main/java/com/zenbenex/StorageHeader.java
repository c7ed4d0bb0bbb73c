package com.zenbenex;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The transaction log of a {@link RecordFile}. A commit writes its changed
 * blocks to the log file first, then into the record file in block order, and
 * then deletes the log. A log left behind by a commit that stopped halfway is
 * written into the record file when the file is opened again; one that was not
 * written to its end belongs to a commit that never touched the record file.
 */
final class StorageHeader {
	private final RandomAccessFile file;
	private final File log;
	boolean logged = true;

	StorageHeader(RandomAccessFile file, File log) throws IOException {
		this.file = file;
		this.log = log;
		if (log.exists()) {
			List blocks;
			try {
				FileInputStream fileIn = new FileInputStream(log);
				try {
					ObjectInputStream in = new ObjectInputStream(fileIn);
					blocks = (List) in.readObject();
				} finally {
					fileIn.close();
				}
			} catch (IOException | ClassNotFoundException e) {
				blocks = Collections.EMPTY_LIST;
			}
			write(blocks);
		}
	}

	void commit(Collection changed) throws IOException {
		if (changed.isEmpty()) {
			return;
		}
		List blocks = new ArrayList(changed);
		Collections.sort(blocks, new VersionComparator());
		if (logged) {
			FileOutputStream out = new FileOutputStream(log);
			try {
				ObjectOutputStream objects = new ObjectOutputStream(out);
				objects.writeObject(blocks);
				objects.flush();
				out.getFD().sync();
			} finally {
				out.close();
			}
		}
		write(blocks);
	}

	private void write(List blocks) throws IOException {
		for (Iterator i = blocks.iterator(); i.hasNext();) {
			PackedBytes block = (PackedBytes) i.next();
			file.seek(block.getVersion() * RecordFile.BLOCK_SIZE);
			file.write(block.getData());
			block.clearModified();
		}
		file.getFD().sync();
		log.delete();
	}
}
