/*
 * Forty .java files, each with a .txt twin, are spread over nested folders; a FileCollector with a
 * regex filter must find just the forty, and a three-thread Parallelizer whose process counts
 * visits in a shared map must hand each of them out exactly once, with getCount agreeing.
 */
package com.zenbenex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The files of a run: collected from the folders under a root through a filter, and each one done once by the
 * threads of a Parallelizer, which returns when all are done.
 */
class ParallelizerTest {

    @TempDir
    File dir;

    @Test
    void theCollectedFilesAreEachDoneOnceOnSeveralThreads() throws Exception {
        File[] expected = new File[40];
        for (int i = 0; i < expected.length; i++) {
            // i % 3 and i % 2 give six folders two deep, e.g. i = 5 lands in p2/q1.
            File folder = new File(dir, "p" + i % 3 + "/q" + i % 2);
            folder.mkdirs();
            expected[i] = new File(folder, "F" + i + ".java");
            expected[i].createNewFile();
            new File(folder, "F" + i + ".txt").createNewFile();
        }
        FileCollector collector = new FileCollector(dir, new WildcardFileFilter(".*\\.java"));
        collector.run();
        File[] files = collector.getFiles();
        assertEquals(expected.length, files.length);

        final Map done = new HashMap();
        Parallelizer parallelizer = new Parallelizer(3) {
            @Override
            protected void process(File file) {
                // process runs on several threads at once, so reading and raising a count is done
                // under the map's lock.
                synchronized (done) {
                    Integer count = (Integer) done.get(file);
                    done.put(file, Integer.valueOf(count == null ? 1 : count.intValue() + 1));
                }
                // Yielding lets the other threads interleave, so a file handed out twice is more
                // likely to show.
                Thread.yield();
            }
        };
        parallelizer.run(files);
        assertEquals(expected.length, parallelizer.getCount());
        Integer[] once = new Integer[expected.length];
        java.util.Arrays.fill(once, Integer.valueOf(1));
        Integer[] counts = new Integer[expected.length];
        for (int i = 0; i < expected.length; i++) {
            counts[i] = (Integer) done.get(expected[i]);
        }
        assertArrayEquals(once, counts);
    }
}
