/*
 * Presents a set of root files as a Swing tree. The model object itself is the root, its children
 * are the roots array, and each directory's children are its filtered listing sorted
 * case-insensitively. getChildren computes listings lazily and caches them keyed by parent, and
 * valueForPathChanged evicts an entry so the next query reads the directory again. Insertions
 * reach listeners only through notifyNodeInserted.
 */
package com.zenbenex;

import java.io.File;
import java.util.Arrays;
import java.util.Map;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

class FileTreeModel implements TreeModel
{
    /**
     * Returned as is for the root; it is neither sorted nor cached.
     */
    private File[] roots;
    /**
     * Maps a parent File to its sorted child array.
     */
    private Map cache = new SoftValueMap();
    private EventListenerList listeners = new EventListenerList();

    public FileTreeModel(File[] roots)
    {
        this.roots = roots;
    }

    @Override
    public void addTreeModelListener(TreeModelListener listener)
    {
        listeners.add(TreeModelListener.class, listener);
    }

    @Override
    public Object getChild(Object parent, int childIndex)
    {
      // The index is not range-checked, so an out-of-range value throws
      // ArrayIndexOutOfBoundsException.
      return getChildren(parent)[childIndex];
    }

    @Override
    public int getChildCount(Object parent)
    {
      return getChildren(parent).length;
    }

    @Override
    public int getIndexOfChild(Object parent, Object child)
    {
        // A null parent or child gives -1 without listing anything.
        if (parent != null && child != null)
        {
            Object[] children = getChildren(parent);

            for (int i = 0; i < children.length; i++)
            {
                if (child.equals(children[i]))
                {
                    return i;
                }
            }
        }

        return -1;
    }

    @Override
    public Object getRoot()
    {
        // Using the model itself as root lets several file roots sit side by side under one tree
        // node.
        return this;
    }

    @Override
    public boolean isLeaf(Object node)
    {
        // Only regular files are leaves; directories and paths that no longer exist are not,
        // because isFile is false for them.
        return node != this && ((File) node).isFile();
    }

    @Override
    public void removeTreeModelListener(TreeModelListener listener)
    {
        listeners.remove(TreeModelListener.class, listener);
    }

    @Override
    public String toString()
    {
        // The root node's label, which the tree's default rendering takes from toString, is empty.
        return "";
    }

    @Override
    public void valueForPathChanged(TreePath path, Object newValue)
    {
        // Only the last path component's cached listing is dropped, and newValue is ignored.
        cache.remove(path.getLastPathComponent());
    }

    private void fireNodeInserted(Object[] ancestors, int index, Object child)
    {
        fireNodesInserted(ancestors, new int[] { index }, new Object[] { child });
    }

    private void fireNodesInserted(Object[] ancestors, int[] indices, Object[] children)
    {
      Object[] listeners = this.listeners.getListenerList();
      TreeModelEvent event = new TreeModelEvent(this, ancestors, indices, children);
      
      // Walks the listener list backwards in class/listener pairs, so later-added listeners are
      // told first.
      for (int i = listeners.length - 2; i >= 0; i -= 2)
      {
          if (listeners[i] == TreeModelListener.class)
          {
             ((TreeModelListener) listeners[i + 1]).treeNodesInserted(event);
          }
      }
    }

    private Object[] getChildren(Object parent)
    {
        if (parent == this)
        {
            return roots;
        }
        else if (cache.containsKey(parent))
        {
            Object[] nodes = (Object[]) cache.get(parent);

            if (nodes != null)
            {
                return nodes;
            }
        }

        // The parent == this branch cannot be taken here because that case already returned.
        // listFiles gives null for non-directories or when listing fails.
        Object[] nodes = parent == this ? roots : ((File) parent).listFiles(FileFilters.defaultFilter());

        if (nodes == null)
        {
          // The empty array is cached as well, so a failed listing is not retried until its entry
          // is evicted.
          nodes = FileChooserDialog.emptyNodes();
        }
        else
        {
          // Sorting happens before caching, so getChild and getIndexOfChild see one stable order
          // per listing.
          Arrays.sort(nodes, CaseInsensitiveComparator2.INSTANCE);
        }

        cache.put(parent, nodes);
        return nodes;
    }

    /**
     * Gives other code in the package access to the private insertion event.
     */
    static void notifyNodeInserted(FileTreeModel model, Object[] ancestors, int index, Object child)
    {
        model.fireNodeInserted(ancestors, index, child);
    }
}
