package com.zenbenex;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Collects the files under a folder and all its sub-folders that a filter
 * accepts (every file without a filter), in the order of their names.
 */
public class FileCollector
    implements Runnable
{

    public FileCollector(File root)
    {
        this(root, null);
    }

    public FileCollector(File root, FileFilter filter)
    {
        this.root = root;
        this.filter = filter;
    }

    @Override
    public void run()
    {
        this.files.clear();
        collect(this.root);
    }

    private void collect(File dir)
    {
        File[] list = dir.listFiles();
        if (list == null)
        {
            return;
        }
        Arrays.sort(list);
        for (int i = 0; i < list.length; i++)
        {
            if (this.directories.accept(list[i]))
            {
                collect(list[i]);
            }
            else if (this.filter == null || this.filter.accept(list[i]))
            {
                this.files.add(list[i]);
            }
        }
    }

    /** The files collected by the last run. */
    public File[] getFiles()
    {
        return (File[])this.files.toArray(new File[this.files.size()]);
    }

    private final File root;
    private final FileFilter filter;
    private final FileFilter directories = new DirectoryFilter(App.getInstance());
    private final List files = new ArrayList();
}
