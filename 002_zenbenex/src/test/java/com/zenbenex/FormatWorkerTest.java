/*
 * Points the mojo's sources at a temporary directory holding one .java file and one .txt file. It
 * then checks, through the worker that FormatMojo.getWorker returns, which of them are taken as
 * includes and excludes change.
 */
package com.zenbenex;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The worker that the mojo configures: which files it takes.
 */
class FormatWorkerTest {

	@TempDir
	File dir;

	@Test
	void theIncludesAndExcludesChooseTheSources() throws Exception {
		write("a/B.java", "class B {");
		write("a/notes.txt", "not java");
		FormatMojo mojo = new FormatMojo();
		mojo.setSources(Collections.singletonList(dir.getPath()));
		// The worker is obtained once, and the mojo's setters are called on it afterward.
		ti worker = FormatMojo.getWorker(mojo);
		worker.k();
		assertTrue(worker.n(), "B.java is taken without includes");

		mojo.setExcludes(Arrays.asList(".*/B\\.java"));
		worker.k();
		assertFalse(worker.n(), "an exclude drops it; other files than .java are not taken");

		// The exclude from the step before stays set, so the include is checked together with it.
		mojo.setIncludes(Arrays.asList(".*\\.txt"));
		worker.k();
		assertTrue(worker.n(), "an include takes the text file");
	}

	private File write(String path, String text) throws Exception {
		File file = new File(dir, path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return file;
	}
}
