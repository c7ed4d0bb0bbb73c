/*
 * Wraps a list passed in by the caller and notifies registered listeners after each change. Each
 * mutator changes the wrapped list first and then calls the matching listener method. getItems
 * returns that same list, so direct edits through it reach no listener. When
 * AbstractTextInputDialog.guardFlag is nonzero at the start of a call, only the first listener in
 * iteration order is notified.
 */
package com.zenbenex;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class ObservableList<T>
{
  private final List<T> items;

  /**
   * Identity keys: the same listener object registers once, while equal but distinct listeners
   * each register. Iteration order is not defined.
   */
  private Map<ListChangeListener<T>, Object> listeners =
      new IdentityHashMap<ListChangeListener<T>, Object>();

  public ObservableList(List<T> items)
  {
    this.items = items;
  }

  public void add(T item)
  {
    // Read before the change, so a flag change made by a listener does not affect this call.
    int b = AbstractTextInputDialog.guardFlag;
    items.add(item);
    for (ListChangeListener<T> listener : listeners
        .keySet())
    {
      listener.onItemAdded(item);
      if (b != 0)
      {
        break;
      }
    }
  }

  public void insert(T item, int p)
  {
    int b = AbstractTextInputDialog.guardFlag;
    // An index outside 0 to size throws here, before any listener is called.
    items.add(p, item);
    for (ListChangeListener<T> listener : listeners
        .keySet())
    {
      listener.onItemInserted(item, p);
      if (b != 0)
      {
        break;
      }
    }
  }

  public void addAll(List<T> item)
  {
    int b = AbstractTextInputDialog.guardFlag;
    items.addAll(item);
    for (ListChangeListener<T> listener : listeners
        .keySet())
    {
      listener.onItemsAdded(item);
      if (b != 0)
      {
        break;
      }
    }
  }

  public void addListener(
      ListChangeListener<T> listener)
  {
    listeners.put(listener, null);
  }

  public List<T> getItems()
  {
    return items;
  }

  public void remove(T item)
  {
    int b = AbstractTextInputDialog.guardFlag;
    // Removes only the first equal element. Listeners are notified even if nothing was removed.
    items.remove(item);
    for (ListChangeListener<T> listener : listeners
        .keySet())
    {
      listener.onItemRemoved(item);
      if (b != 0)
      {
        break;
      }
    }
  }

  public void removeAll(List<T> item)
  {
    int b = AbstractTextInputDialog.guardFlag;
    // Removes every element equal to one in the argument, yet listeners still receive the whole
    // argument list.
    items.removeAll(item);
    for (ListChangeListener<T> listener : listeners
        .keySet())
    {
      listener.onItemsRemoved(item);
      if (b != 0)
      {
        break;
      }
    }
  }

  public void removeListener(
      ListChangeListener<T> listener)
  {
    listeners.remove(listener);
  }

  /**
   * Leaves the list unchanged and only tells listeners that the item changed.
   */
  public void notifyUpdated(T item)
  {
    int b = AbstractTextInputDialog.guardFlag;
    for (ListChangeListener<T> listener : listeners
        .keySet())
    {
      listener.onItemUpdated(item);
      if (b != 0)
      {
        break;
      }
    }
  }
}
