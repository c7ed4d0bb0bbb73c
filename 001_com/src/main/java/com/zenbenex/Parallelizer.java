package com.zenbenex;

import java.io.File;

/**
 * Runs a task over files on a number of threads: the files wait in a queue
 * (FileQueue) that each thread takes the next one from, until the queue is
 * closed and empty.
 */
public abstract class Parallelizer
{

    public Parallelizer(int threads)
    {
        this.threads = threads;
        this.queue = new FileQueue(this);
    }

    /** Does the task for one file. */
    protected abstract void process(File file);

    /**
     * Runs the task over the files and returns when every one is done.
     */
    public void run(File[] files)
        throws InterruptedException
    {
        Thread[] workers = new Thread[this.threads];
        for (int i = 0; i < workers.length; i++)
        {
            workers[i] = new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    File file;
                    while ((file = next()) != null)
                    {
                        process(file);
                    }
                }
            });
            workers[i].start();
        }
        for (int i = 0; i < files.length; i++)
        {
            this.queue.offer(files[i]);
        }
        synchronized(this.lock)
        {
            this.closed = true;
            this.lock.notifyAll();
        }
        for (int i = 0; i < workers.length; i++)
        {
            workers[i].join();
        }
    }

    /** The next file of the queue; null once it is closed and empty. */
    private File next()
    {
        synchronized(this.lock)
        {
            while (this.queue.isEmpty())
            {
                if (this.closed)
                {
                    return null;
                }
                try
                {
                    this.lock.wait();
                }
                catch (InterruptedException e)
                {
                    return null;
                }
            }
            return this.queue.take();
        }
    }

    /** The number of files offered to the queue. */
    public int getCount()
    {
        synchronized(this.lock)
        {
            return this.count;
        }
    }

    static Object getLock(Parallelizer parallelizer)
    {
        return parallelizer.lock;
    }

    static void fileAdded(Parallelizer parallelizer)
    {
        parallelizer.count++;
    }

    private final Object lock = new Object();
    private final FileQueue queue;
    private final int threads;
    private int count;
    private boolean closed;
}
