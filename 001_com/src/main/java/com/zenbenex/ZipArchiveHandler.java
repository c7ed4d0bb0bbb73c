/*
 * Contract for handlers that select ZIP entries, rewrite their bytes and write to a
 * ZipOutputStream.
 */
package com.zenbenex;

import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public interface ZipArchiveHandler {

	void writeTo(ZipOutputStream out) throws Exception;

	boolean isStored(ZipEntry entry);

	boolean accepts(ZipEntry entry);

	byte[] transform(ZipEntry entry, byte[] bytes) throws Exception;
}
