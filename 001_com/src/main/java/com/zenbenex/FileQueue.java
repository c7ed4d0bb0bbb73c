/*
 * Holds File objects in a linked list guarded by the lock object of the owning Parallelizer, so
 * queue operations and any other code holding that lock exclude each other. offer appends at the
 * tail, tells the Parallelizer a file was added and wakes one thread waiting on the lock. take
 * also removes from the tail, so the file offered most recently comes out first. snapshot copies
 * the current contents into an array while holding the same lock.
 */
package com.zenbenex;

import java.io.File;
import java.util.LinkedList;

class FileQueue
{

    public FileQueue(Parallelizer parallelizer)
    {
        this.parallelizer = parallelizer;
        this.files = new LinkedList();
    }

    private FileQueue(Parallelizer parallelizer, LinkedList linkedlist)
    {
        this.parallelizer = parallelizer;
        this.files = new LinkedList(linkedlist);
    }

    public boolean isEmpty()
    {
        boolean flag;
        synchronized(Parallelizer.getLock(this.parallelizer))
        {
            flag = this.files.isEmpty();
        }
        return flag;
    }

    /**
     * LinkedList.removeLast throws NoSuchElementException when the list is empty.
     */
    public File take()
    {
        File file;
        synchronized(Parallelizer.getLock(this.parallelizer))
        {
            file = (File)this.files.removeLast();
        }
        return file;
    }

    public void offer(File file)
    {
        synchronized(Parallelizer.getLock(this.parallelizer))
        {
            this.files.add(file);
            Parallelizer.fileAdded(this.parallelizer);
            // notify is legal only while holding this monitor, so it stays inside the block, and
            // it wakes just one waiting thread.
            Parallelizer.getLock(this.parallelizer).notify();
        }
    }

    public File[] snapshot()
    {
        File[] afile;
        synchronized(Parallelizer.getLock(this.parallelizer))
        {
            FileQueue queue = new FileQueue(this.parallelizer, this.files);
            File[] afile1 = new File[queue.files.size()];
            queue.files.toArray(afile1);
            afile = afile1;
        }
        return afile;
    }

    /**
     * Returns the live list itself, and takes no lock while doing so.
     */
    static LinkedList accessFiles(FileQueue queue)
    {
        return queue.files;
    }

    private LinkedList files;
    final Parallelizer parallelizer;

    
}
