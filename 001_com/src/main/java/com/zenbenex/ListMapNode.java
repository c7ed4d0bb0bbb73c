/*
 * Small map kept as two parallel ArrayLists: the key at index i pairs with the value at index i,
 * and lookups are linear indexOf scans that use equals. put appends new keys or replaces a value
 * in place, remove drops the pair from both lists, and hasSpace reports room for up to eight
 * entries unless the node is extended. The node serializes itself as flags, entry count, all keys
 * and then all values, and readExternal rebuilds both lists in that same order.
 */
package com.zenbenex;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;

final class ListMapNode extends MapNode implements Externalizable
{
  //--------------------------------------------------------------------------
  // Constants
  //--------------------------------------------------------------------------

  public static final int DEFAULT_CAPACITY = 8;

  //--------------------------------------------------------------------------
  // Fields
  //--------------------------------------------------------------------------

  private ArrayList keys;
  /**
   * Parallel to keys: the value at each index belongs to the key at the same index, so both lists
   * must always change together.
   */
  private ArrayList values;
  /**
   * When set through the int constructor with Counter.count zero, holds 0 to 4 (negatives are not
   * rejected); values above 3 make isExtended true.
   */
  private int flags;

  //--------------------------------------------------------------------------
  // Constructors
  //--------------------------------------------------------------------------

  public ListMapNode()
  {
    // Leaves both lists null, so the node is usable only after readExternal fills them;
    // Externalizable needs this public no-argument constructor.
    super();
  } // end of <ListMapNode>

  public ListMapNode(final int flags)
  {
    super();
    // When Counter.count is zero, flags above 4 throw IllegalArgumentException, while negative
    // values pass.
    if (Counter.count == 0) {
      if (flags > 4) {
        throw new IllegalArgumentException(strings[3] + flags);
      }
      this.flags = flags;
      this.keys = new ArrayList(ListMapNode.DEFAULT_CAPACITY);
      this.values = new ArrayList(ListMapNode.DEFAULT_CAPACITY);
    }
  } // end of <ListMapNode>

  //--------------------------------------------------------------------------
  // Other methods
  //--------------------------------------------------------------------------

  public Object remove(final Object key)
  {
    // Removes from both lists at the same index so the pairing stays aligned; a missing key
    // returns null, which is also what a key mapped to null returns.
    final int index = this.keys.indexOf(key);
    if (index != -1) {
      final Object old = this.values.get(index);
      this.keys.remove(index);
      this.values.remove(index);
      return old;
    }
    return null;
  } // end of method <remove>

  public Object put(final Object key, final Object value)
  {
    // A new key is appended at the end; an existing key keeps its position, only its value
    // changes, and the old value is returned.
    final int index = this.keys.indexOf(key);
    if (Counter.count == 0) {
      if (index == -1) {
        this.keys.add(key);
        this.values.add(value);
        return null;
      }
      final Object old = this.values.get(index);
      this.values.set(index, value);
      return old;
    }
    return null;
  } // end of method <put>

  public Object get(final Object key)
  {
    // A null result stands both for a missing key and for a key stored with a null value.
    final int index = this.keys.indexOf(key);
    return (index != -1) ? this.values.get(index) : null;
  } // end of method <get>

  public int size()
  {
    return this.keys.size();
  } // end of method <size>

  public String toString()
  {
    final boolean b = Counter.count != 0;
    final StringBuffer buff = new StringBuffer();
    buff.append(strings[1]);
    buff.append(this.flags);
    buff.append(strings[2]);
    buff.append(this.keys);
    buff.append(strings[0]);
    buff.append(this.values);
    buff.append("");
    final String returnValue = buff.toString();
    if (b) {
      ++Flags.version;
    }
    return returnValue;
  } // end of method <toString>

  public boolean hasSpace()
  {
    // An extended node has space in every case; otherwise space runs out at eight entries, because
    // with eight keys size() < 8 is false.
    final boolean b = Counter.count != 0;
    final boolean extended = this.isExtended();
    if (b) {
      return extended;
    }
    return extended || (this.keys.size() < 8);
  } // end of method <hasSpace>

  public boolean isExtended()
  {
    // With Counter.count zero, any flags value above 3 counts as extended; otherwise only the low
    // bit is checked.
    if (Counter.count == 0) {
      return this.flags > 3;
    }
    return (this.flags & 0x1) != 0x0;
  } // end of method <isExtended>

  public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException
  {
    final int count = Counter.count;
    // Reads fields in the order writeExternal writes them: flags, size, then size keys, then size
    // values.
    this.flags = in.readInt();
    final int size = in.readInt();
    // Capacity never drops below DEFAULT_CAPACITY: size 3 still allocates 8 slots, while size 20
    // allocates 20.
    final int capacity = Math.max(size, ListMapNode.DEFAULT_CAPACITY);
    this.keys = new ArrayList(capacity);
    this.values = new ArrayList(capacity);
    int i = 0;
    for (;;) {
      if (i >= size) {
        // Resetting the index lets the value loop read the same number of entries as the key loop.
        i = 0;
        break;
      }
      this.keys.add(in.readObject());
      ++i;
      if (count != 0) {
        break;
      }
    }
    for (;;) {
      if (i >= size) {
        break;
      }
      this.values.add(in.readObject());
      ++i;
      if (count != 0) {
        break;
      }
    }
    if (Flags.version != 0) {
      Counter.count = count + 1;
    }
  } // end of method <readExternal>

  public void writeExternal(final ObjectOutput out) throws IOException
  {
    final int count = Counter.count;
    // Writes flags and entry count, then every key, then every value; readExternal depends on this
    // exact order.
    out.writeInt(this.flags);
    final int size = this.keys.size();
    out.writeInt(size);
    int i = 0;
    for (;;) {
      if (i >= size) {
        i = 0;
        break;
      }
      out.writeObject(this.keys.get(i));
      ++i;
      if (count != 0) {
        break;
      }
    }
    for (;;) {
      if (i >= size) {
        return;
      }
      out.writeObject(this.values.get(i));
      ++i;
      if (count != 0) {
        return;
      }
    }
  } // end of method <writeExternal>

  /**
   * Returns the field itself, not a copy, so changes made through it affect the node and must keep
   * both lists the same length.
   */
  final ArrayList getKeys()
  {
    return this.keys;
  } // end of method <getKeys>

  final ArrayList getValues()
  {
    return this.values;
  } // end of method <getValues>

  //--------------------------------------------------------------------------
  // Static fields
  //--------------------------------------------------------------------------

  private static final String[] strings;

  //--------------------------------------------------------------------------
  // Static initializer
  //--------------------------------------------------------------------------

  // decodes an obfuscated string constant
  private static String decode(final String s)
  {
    final char[] chars = s.toCharArray();
    final int length = chars.length;
    int i = 0;
    while (i < length) {
      final int key;
      switch (i % 5) {
        case 0:
          key = 124;
          break;
        case 1:
          key = 83;
          break;
        case 2:
          key = 25;
          break;
        case 3:
          key = 36;
          break;
        default:
          key = 26;
          break;
      }
      chars[i] = (char)(chars[i] ^ key);
      ++i;
    }
    return new String(chars).intern();
  } // end of method <decode>

  static {
    final String[] dec = new String[4];
    dec[0] = decode("");
    dec[1] = decode("");
    dec[2] = decode("");
    dec[3] = decode("");
    strings = dec;
  } // /static {}

} // end of class
