/*
 * Stores are opened on files in a temporary folder, either through StoreOpener with empty
 * properties or directly as PersistentObjectStore, and each test closes and reopens them to see
 * what lasted. As the tests use them, hashOf writes a new record and returns its id, put replaces
 * a record, fetch reads it, reserve frees it, flush drops what came after the last commit, and
 * putLong and getLong keep an id under a name.
 */
package com.zenbenex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RecordStoreTest {

    @TempDir
    File dir;

    private Store open(String name) throws Exception {
        return new StoreOpener().open(new File(dir, name).getPath(), new Properties());
    }

    private static String text(char c, int length) {
        char[] chars = new char[length];
        Arrays.fill(chars, c);
        return new String(chars);
    }

    @Test
    void recordsLastAcrossCloseAndReopen() throws Exception {
        Store store = open("records");
        long small = store.hashOf("one");
        long large = store.hashOf(text('x', 20000));
        long gone = store.hashOf("three");
        // Records of 9000 and 20000 characters sit beside short ones, and the large record is then
        // replaced by a short one.
        store.put(small, text('y', 9000));
        store.put(large, "four");
        store.reserve(gone);
        assertEquals("four", store.fetch(large));
        store.commit();
        store.close();

        store = open("records");
        assertEquals(text('y', 9000), store.fetch(small));
        assertEquals("four", store.fetch(large));
        // No commit follows this hashOf, yet the next open reads five, so close keeps what was
        // written.
        long next = store.hashOf("five");
        store.close();

        store = open("records");
        assertEquals("five", store.fetch(next));
        store.close();
    }

    @Test
    void aRecordWrittenInPlaceAndReadBeforeTheCommitLasts() throws Exception {
        String path = new File(dir, "in-place").getPath();
        Store store = new PersistentObjectStore(path);
        long id = store.hashOf(text('a', 20000));
        store.close();

        store = new PersistentObjectStore(path);
        // The record is replaced by one of equal length and read back before close, with no commit
        // at all, and the new text must still be there after reopening.
        store.put(id, text('b', 20000));
        assertEquals(text('b', 20000), store.fetch(id));
        store.close();

        store = new PersistentObjectStore(path);
        assertEquals(text('b', 20000), store.fetch(id));
        store.close();
    }

    @Test
    void flushDropsWhatWasNotCommitted() throws Exception {
        Store store = open("rollback");
        long id = store.hashOf("kept");
        store.commit();
        store.put(id, "dropped");
        long added = store.hashOf("added");
        // After flush the put of dropped is undone, and the id given to added is handed out again
        // after reopening, so that record was not kept.
        store.flush();
        assertEquals("kept", store.fetch(id));
        store.close();

        store = open("rollback");
        assertEquals("kept", store.fetch(id));
        assertEquals(added, store.hashOf("again"));
        store.close();
    }

    @Test
    void theRoomOfADeletedRecordIsTakenAgain() throws Exception {
        File file = new File(dir, "room");
        Store store = open("room");
        long id = store.hashOf(text('a', 30000));
        store.commit();
        // The length after the first commit is the base; the second 30000-character record must go
        // into the room that reserve freed.
        long length = file.length();
        store.reserve(id);
        store.hashOf(text('b', 30000));
        store.commit();
        // only the page of the free list is new
        assertEquals(length + RecordFile.BLOCK_SIZE, file.length());
        store.close();
    }

    @Test
    void aMapKeepsItsEntriesAcrossReopen() throws Exception {
        Store store = open("map");
        // An empty BackingStore record holds the map; its id is kept under the name map so that
        // the reopened store can find it.
        long id = store.hashOf(new BackingStore((byte) 0));
        store.putLong("map", id);
        ObjectStore map = ObjectStore.openAt(store, id);
        for (int i = 0; i < 300; i++) {
            map.put("key" + i, Integer.valueOf(i));
        }
        map.remove("key7");
        store.close();

        store = open("map");
        map = ObjectStore.openAt(store, store.getLong("map"));
        assertEquals(Integer.valueOf(299), map.lookup("key299"));
        assertNull(map.lookup("key7"));
        assertEquals(299, map.size());
        Set keys = new HashSet();
        ValueProvider all = map.keys();
        for (Object key = all.get(); key != null; key = all.get()) {
            keys.add(key);
        }
        assertEquals(299, keys.size());
        store.close();
    }
}
