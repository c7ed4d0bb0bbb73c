/*
 * Object store over a RecordFile that maps positive logical ids to records through an index.
 * Insert (hashOf) serializes an object, writes the bytes through RecordWriter and allocates a
 * logical id in PageAllocator that points to the stored location. fetch, put and reserve look the
 * id up in the index and then read, rewrite or delete the record. Named long values live in a
 * HashMap that is itself stored as a record whose id is kept in root slot 0. All public operations
 * except getType synchronize on the store, and after close every checked call fails in ensureOpen.
 */
package com.zenbenex;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class PersistentObjectStore implements Store {
    public static final boolean VERBOSE = false;
    public static final int DEFAULT_FLAGS = 0;
    /**
     * A null value marks the store as closed; ensureOpen checks only this field.
     */
    private RecordFile storage;
    private PageAllocator index;
    /**
     * Name-to-Long map as last returned by loadMap; saveMap writes this object back.
     */
    private Map cache;
    private PageBlockManager blocks;
    private RecordWriter allocator;
    /**
     * Entry 0 is the closed-store message, entry 1 is the prefix for an invalid id and entry 2 is
     * the missing-map message.
     */
    private static final String[] strings;

    // builds the string table
    static {
        // Three slots are filled in order 0, 1, 2, driven by the modes -1, 0 and 1.
        String[] decoded = new String[3];
        String[] current = decoded;
        int slot = 0;
        String text = "";
        int nextMode = -1;
        l1:
        while (true) {
            int mode = nextMode;
            char[] chars = text.toCharArray();
            int len = chars.length;
            int k = 0;
            int limit = len;
            char[] buf = chars;
            int looping;
            if (len == 1) {
                looping = 0;
            } else {
                looping = 1;
            }
            while (true) {
                if (looping == 0) {
                    char[] chunk = buf;
                    int pos = k;
                    while (true) {
                        char ch = chunk[pos];
                        int key;
                        // The five-key cycle is indexed by character position, as in the other
                        // string tables.
                        switch (k % 5) {
                            case 0:
                                key = 98;
                                break;
                            case 1:
                                key = 55;
                                break;
                            case 2:
                                key = 14;
                                break;
                            case 3:
                                key = 100;
                                break;
                            default:
                                key = 95;
                                break;
                        }
                        chunk[pos] = (char) (ch ^ key);
                        k++;
                        if ((limit = limit) != 0) {
                            break;
                        }
                        chunk = buf;
                        pos = limit;
                    }
                    looping = 1;
                    continue;
                }
                if ((limit = limit) <= k) {
                    String value = new String(buf).intern();
                    int pos = limit;
                    switch (mode) {
                        case 0:
                            current[slot] = value;
                            current = decoded;
                            slot = 2;
                            text = "";
                            nextMode = 1;
                            continue l1;
                        case 1:
                            current[slot] = value;
                            strings = decoded;
                            break l1;
                        default:
                            current[slot] = value;
                            current = decoded;
                            slot = 1;
                            text = "";
                            nextMode = 0;
                            continue l1;
                    }
                }
                looping = 0;
            }
        }
    }

    /**
     * blocks wraps storage, and the allocator and the index share both of them, so the file must
     * be opened first.
     */
    public PersistentObjectStore(String string) throws IOException {
        this.storage = new RecordFile(string);
        this.blocks = new PageBlockManager(this.storage);
        this.allocator = new RecordWriter(this.storage, this.blocks);
        this.index = new PageAllocator(this.storage, this.blocks);
    }

    @Override
    public synchronized void close() throws IOException {
        this.ensureOpen();
        this.blocks.close();
        this.blocks = null;
        this.storage.close();
        this.storage = null;
    }

    @Override
    public synchronized void flush() throws IOException {
        this.ensureOpen();
        this.blocks.flush();
    }

    @Override
    public synchronized void reserve(long nodeHeader) throws IOException {
        this.ensureOpen();
        if (nodeHeader <= 0L) {
            throw new IllegalArgumentException(strings[1] + nodeHeader);
        }
        PageKey pageKey = new PageKey(nodeHeader);
        PageKey pageKey2 = this.index.readPage(pageKey);
        this.allocator.delete(pageKey2);
        this.index.freePage(pageKey);
    }

    public synchronized void sync() {
        this.ensureOpen();
        this.storage.sync();
    }

    @Override
    public Object fetch(long l) throws IOException {
        return this.fetch(l, JavaSerializer.INSTANCE);
    }

    @Override
    public synchronized Object fetch(long l, Serializer2 serializer) throws IOException {
        boolean bl = Config.mode != 0;
        try {
            if (!bl) {
                this.ensureOpen();
            }
            if (!bl && l <= 0L) {
                throw new IllegalArgumentException(strings[1] + l);
            }
            // Two steps: the logical id is looked up in the index, then the bytes at that location
            // are read and deserialized.
            byte[] bytes = this.allocator.read(this.index.readPage(new PageKey(l)));
            return serializer.deserialize(bytes);
        } catch (IOException ex) {
            throw ex;
        }
    }

    @Override
    public synchronized long getLong(String string) throws IOException {
        this.ensureOpen();
        Long n = (Long) this.loadMap().get(string);
        Long n2 = n;
        boolean bl = Config.mode != 0;
        if (!bl && n2 == null) {
            return 0L;
        }
        return n2;
    }

    @Override
    public synchronized long getLongAt(int n) throws IOException {
        this.ensureOpen();
        // Reads a root slot directly; slot 0 holds the id of the name map.
        return this.blocks.roots().readTertiary(n);
    }

    @Override
    public int getType() {
        return 1013;
    }

    public synchronized StorageHeader getHeader() {
        this.ensureOpen();
        return this.storage.header;
    }

    @Override
    public long hashOf(Object object) throws IOException {
        return this.hashOf(object, JavaSerializer.INSTANCE);
    }

    @Override
    public synchronized long hashOf(Object object, Serializer2 serializer) throws IOException {
        this.ensureOpen();
        byte[] bytes = serializer.serialize(object);
        PageKey pageKey = this.allocator.insert(bytes, 0, bytes.length);
        return this.index.allocatePage(pageKey).value();
    }

    @Override
    public synchronized void commit() throws IOException {
        this.ensureOpen();
        this.blocks.commit();
    }

    @Override
    public synchronized void putLong(String string, long l) throws IOException {
        boolean bl = Config.mode != 0;
        this.ensureOpen();
        Map map = this.loadMap();
        if (!bl && l == 0L) {
            map.remove(string);
        } else {
            map.put(string, new Long(l));
        }
        this.saveMap(map);
    }

    @Override
    public synchronized void setLongAt(int n, long l) throws IOException {
        this.ensureOpen();
        this.blocks.roots().writeTertiary(n, l);
    }

    @Override
    public void put(long l, Object object) throws IOException {
        this.put(l, object, JavaSerializer.INSTANCE);
    }

    @Override
    public synchronized void put(long l, Object object, Serializer2 serializer) throws IOException {
        this.ensureOpen();
        if (l <= 0L) {
            throw new IllegalArgumentException(strings[1] + l);
        }
        PageKey pageKey = new PageKey(l);
        PageKey pageKey2 = this.index.readPage(pageKey);
        byte[] bytes = serializer.serialize(object);
        PageKey pageKey3 = this.allocator.update(pageKey2, bytes, 0, bytes.length);
        try {
            if (!pageKey3.equals(pageKey2)) {
                this.index.copyPage(pageKey, pageKey3);
            }
        } catch (IOException ex) {
            throw ex;
        }
    }

    private void ensureOpen() throws IllegalStateException {
        if (this.storage == null) {
            throw new IllegalStateException(strings[0]);
        }
    }

    // the name map is kept in root slot 0 and created on first use
    private Map loadMap() throws IOException {
        boolean bl = Config.mode != 0;
        long l = this.getLongAt(0);
        long l2 = l;
        try {
            if (!bl && l2 == 0L) {
                this.cache = new HashMap();
                long l3 = this.hashOf(this.cache);
                this.setLongAt(0, l3);
                return this.cache;
            }
            if (bl) {
                this.setLongAt(0, l2);
            }
        } catch (IOException ex) {
            throw ex;
        }
        this.cache = (Map) this.fetch(l2);
        return this.cache;
    }

    /**
     * Writes cache rather than the argument. putLong passes the map that loadMap returned, which
     * is that same object.
     */
    private void saveMap(Map map) throws IOException {
        long l = this.getLongAt(0);
        try {
            if (Config.mode != 0) {
                return;
            }
            // Slot 0 is set by loadMap, so a zero here means the map was never created.
            if (l == 0L) {
                throw new IOException(strings[2]);
            }
        } catch (IOException ex) {
            throw ex;
        }
        this.put(l, this.cache);
    }
}
