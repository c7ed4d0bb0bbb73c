/*
 * Indexes TableEntry objects in two ways: by key, where each key keeps an ArrayList of entries in
 * insertion order, and by hash code, with one entry per code. A separate list keeps strings in the
 * order addOrder received them. Key lookups flatten the values of all entries under a key. The
 * char overloads just turn the char into a one-character string. Entries enter only through add2
 * and strings only through addOrder, both package-private.
 */
package app.core;

import com.zenbenex.TextStyle2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
*  Holds entries by key and by identity, together with a list
*  of strings kept in the order they were added.
*/
public class ValueTable {
  private List order = new LinkedList();

  /**
   * Maps each key to a List of TableEntry; the list exists only once an entry has been added under
   * that key.
   */
  private Map valuesByKey = new HashMap();

  /**
   * Maps an Integer hash code to an entry; of two entries with equal hash codes, only the later
   * one is kept.
   */
  private Map valuesById = new HashMap();

  ValueTable() {}

  public boolean hasKey(String key) {
    return this.valuesByKey.containsKey(key);
  }

  public boolean hasKey(char key) {
    return hasKey(String.valueOf(key));
  }

  public Object getValue(String key) {
    String str = getFirst(key);
    // The conversion type comes from the first entry under the key, while the string is the first
    // value across all of that key's entries.
    return (TextStyle2.enabled || str != null)
      ? ValueConverter.convert(str, ((TableEntry)((List)this.valuesByKey.get(key)).iterator().next()).getType()) : null;
  }

  public Object getValue(char key) {
    return getValue(String.valueOf(key));
  }

  public String getFirst(String key) {
    String[] values = getAll(key);
    // getAll never returns an empty array, so values[0] exists whenever values is non-null.
    return (TextStyle2.enabled || values != null) ? values[0] : null;
  }

  public String getFirst(char key) {
    return getFirst(String.valueOf(key));
  }

  public String[] getAll(String key) {
    boolean flag = TextStyle2.enabled;
    ArrayList arrayList = new ArrayList();
    int found = this.valuesByKey.containsKey(key) ? 1 : 0;
    if (!flag)
    {
      if (found != 0) {
        for (Iterator i = ((List)this.valuesByKey.get(key)).iterator(); i.hasNext(); ) {
          arrayList.addAll(((TableEntry)i.next()).getValues());
        }
      }
      // found becomes the number of collected values, so a key whose entries hold no values also
      // gives null. Entries with values [a] and [b, c] give [a, b, c].
      found = arrayList.size();
    }
    if (found == 0)
    {
      return null;
    }
    return (String[]) arrayList.toArray(new String[0]);
  }

  public String[] getAll(char key) {
    return getAll(String.valueOf(key));
  }

  public String getOrDefault(String key, String defaultValue) {
    String str = getFirst(key);
    // A stored first value wins; defaultValue is used only when the key has no values.
    return (TextStyle2.enabled || str != null) ? str : defaultValue;
  }

  public String getOrDefault(char key, String defaultValue) {
    return getOrDefault(String.valueOf(key), defaultValue);
  }

  public String[] toArray() {
    String[] strings = new String[this.order.size()];
    // Returns a new array in insertion order, while getOrder hands out the live list itself.
    this.order.toArray(strings);
    return strings;
  }

  public List getOrder() {
    return this.order;
  }

  void addOrder(String text) {
    this.order.add(text);
  }

  void add2(TableEntry entry) {
    boolean flag = TextStyle2.enabled;
    // The entry is registered by hash code before its key is examined, so both branches below keep
    // it in valuesById.
    this.valuesById.put(new Integer(entry.hashCode()), entry);
    String str2 = entry.getKey();
    Object list = " ";
    if (!flag)
    {
      // A key equal to a single space is replaced by the entry's alternate key.
      if (" ".equals(str2)) str2 = entry.getAlternateKey();
      list = this.valuesByKey.get(str2);
    }
    if (!flag) {
      if (list != null) {
        ((List)this.valuesByKey.get(str2)).add(entry);
        return;
      }
      // The first entry for a key creates its list; later entries are appended in the branch
      // above.
      this.valuesByKey.put(str2, new ArrayList());
      list = this.valuesByKey.get(str2);
    }
    ((List)list).add(entry);
  }

  public Iterator iterator2() {
    return this.valuesById.values().iterator();
  }

  public TableEntry[] toValueArray() {
    Collection collection = this.valuesById.values();
    // Copies the entries into a new array that is also kept in snapshot. The order follows HashMap
    // iteration, not insertion.
    return (TableEntry[]) collection.toArray(snapshot = new TableEntry[collection.size()]);
  }

  private TableEntry[] snapshot;
}
