/*
 * Checks that FormatHistory reports a file as changed until it is recorded, and that the record
 * outlives closing the history. It also checks that a later edit with a newer modification time
 * makes the file count as changed again.
 */
package com.zenbenex;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FormatHistoryTest {

    @TempDir
    File dir;

    @Test
    void aRecordedFileIsUnchangedUntilItChanges() throws Exception {
        File source = new File(dir, "A.java");
        Files.write(source.toPath(), "class A {}".getBytes());
        File track = new File(dir, "history");

        FormatHistory history = new FormatHistory(track);
        assertTrue(history.isChanged(source));
        history.record(source);
        history.close();

        // A new history over the same track file must still know the file, so close has to keep
        // what record stored.
        history = new FormatHistory(track);
        assertFalse(history.isChanged(source));
        Files.write(source.toPath(), "class A { }".getBytes());
        // The time is moved two seconds on so the rewrite still differs from the recorded time
        // where file times are coarse.
        source.setLastModified(source.lastModified() + 2000);
        assertTrue(history.isChanged(source));
        history.close();
    }
}
