/*
 * Hands out and reclaims fixed-size slots inside blocks of a RecordFile, keeping the positions of
 * free slots in a BlockStreamReader. freePage pushes a position back into that reader.
 * allocatePage takes the next free position and, when none is left and ControlState.level is zero,
 * allocates a fresh block and seeds it with 817 slot positions. readPage and copyPage fetch a
 * block through store.getBlock, read or write the Slot at the offset, then release it with unpin,
 * passing true only after a write.
 */
package com.zenbenex;

import java.io.IOException;

final class PageAllocator
{
    PageAllocator(RecordFile storage, PageBlockManager blockallocator) throws IOException
    {
        this.store = storage;
        this.counter = blockallocator;
        pageCache = new BlockStreamReader(storage, blockallocator);
    }

    void freePage(PageKey pos) throws IOException
    {
        pageCache.write(pos);
    }

    PageKey readPage(PageKey pos) throws IOException
    {
        CachedBlocks node = CachedBlocks.obtain(store.getBlock(pos.getBlockId()));
        try
        {
            return new PageKey(node.blockAt(pos.getOffset()));
        }
        finally
        {
            // Runs even when blockAt throws, and passes false because the block was only read.
            store.unpin(pos.getBlockId(), false);
        }
    }

    PageKey allocatePage(PageKey pos) throws IOException
    {
        int level = ControlState.level;
        Object obj = null;
        PageKey pos2 = pageCache.readNext();
        // With a nonzero level this returns whatever readNext produced, null included, and neither
        // seeds slots nor writes.
        if(level != 0)
            return pos2;
        if(pos2 == null)
        {
            long l = counter.allocate((short) 2);
            // Offsets start at 18 and step by 10, so the 817 positions run 18, 28, and so on up to
            // 18 + 816 * 10 = 8178.
            short offset = 18;
            for(int i = 0; i < 817; i++)
            {
                pageCache.write(new PageKey(l, offset));
                offset += 10;
            }

            PageKey pos3 = pageCache.readNext();
            // Reached only if even the freshly seeded positions yield nothing; the message is the
            // string built in the static block.
            if(pos3 == null)
                throw new Error(strings);
            pos2 = pos3;
        }
        // Stores the caller's block id and offset into the slot just taken, which links that slot
        // to pos.
        copyPage(pos2, pos);
        obj = pos2;
        return ((PageKey) (obj));
    }

    void copyPage(PageKey src, PageKey target) throws IOException
    {
        CachedBlocks node = CachedBlocks.obtain(store.getBlock(src.getBlockId()));
        Slot blockslot = node.blockAt(src.getOffset());
        blockslot.setValue(target.getBlockId());
        blockslot.setFlag(target.getOffset());
        // Passing true marks the block as changed, since setValue and setFlag just rewrote its
        // slot.
        store.unpin(src.getBlockId(), true);
    }

    private RecordFile store;
    private PageBlockManager counter;
    private BlockStreamReader pageCache;
    private static final String strings;

    // Decodes the error message.
    static 
    {
        char ac[] = "".toCharArray();
        int k = ac.length;
        int i = 0;
        boolean checkEnd = k != 1;
        while(true)
        {
            if(!checkEnd)
            {
                int j1;
                switch(i % 5)
                {
                case 0:
                    j1 = 96;
                    break;

                case 1:
                    j1 = 16;
                    break;

                case 2:
                    j1 = 105;
                    break;

                case 3:
                    j1 = 19;
                    break;

                default:
                    j1 = 4;
                    break;
                }
                // Each character is XORed with a key chosen by its index modulo 5, and whichever
                // value checkEnd starts with, every character is processed exactly once.
                ac[i] = (char)(ac[i] ^ j1);
                i++;
                checkEnd = true;
                continue;
            }
            if(k <= i)
                break;
            checkEnd = false;
        }

        strings = (new String(ac)).intern();
    }
}
