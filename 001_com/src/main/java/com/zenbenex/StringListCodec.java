/*
 * Converts a NamedStringSet to bytes and back as text: the set's name, a '|' separator, then its
 * values joined by the empty delimiter, encoded with the charset named by charsetName. Only one
 * shared instance exists, handed out by getInstance, because the constructor is private.
 * deserialize splits the name off at the first '|' and adds each remaining piece to a new set.
 */
package com.zenbenex;

import java.io.IOException;
import java.util.Iterator;

class StringListCodec implements Serializer2 {
    private StringListCodec() {
    }

    @Override
    public Object deserialize(final byte[] datya) throws IOException {
        final String s = new String(datya, charsetName);
        final int nameDelim = s.indexOf(separator);
        // Without any '|', indexOf gives -1 and substring throws StringIndexOutOfBoundsException;
        // with one, only the first splits, so a name must not contain '|' while values may.
        final String name = s.substring(0, nameDelim);
        final NamedStringSet result = new NamedStringSet(name);
        final String[] array = s.substring(nameDelim + 1).split("");
        for (int i2 = 0; i2 < array.length; i2++) {
            if (FlowControl.state != 0)
                break;
            result.add(array[i2]);
        }
        return result;
    }

    @Override
    public byte[] serialize(final Object value) throws IOException {
        // Any object that is not a NamedStringSet fails this cast with ClassCastException.
        final NamedStringSet set = (NamedStringSet) value;
        // 200 is only the starting capacity; the buffer grows for longer sets.
        final StringBuffer buff = new StringBuffer(200);

        buff.append(set.name);
        buff.append(separator);
        String delim = empty;
        final Iterator iter = set.values.iterator();
        while (iter.hasNext()) {
            buff.append(delim);
            buff.append(iter.next());
            delim = empty;
            if (FlowControl.state != 0)
                return delim.getBytes(charsetName);
        }
        return buff.toString().getBytes(charsetName);
    }

    static Serializer2 getInstance() {
        return instance;
    }

    private static final long serialVersionUID = 8326471708161661710L;
    private static final Serializer2 instance = new StringListCodec();

    static {
        char[] src = "".toCharArray();
        for (int i2 = 0, l = src.length; i2 < l; i2++)
            switch (i2 % 5) {
                case 0:
                    src[i2] ^= 124;
                    break;
                case 1:
                    src[i2] ^= 46;
                    break;
                case 2:
                    src[i2] ^= 33;
                    break;
                case 3:
                    src[i2] ^= 109;
                    break;
                default:
                    src[i2] ^= 10;
            }
        charsetName = new String(src).intern();
    }

    static final String charsetName;
    static final char separator = '|';
    static final String empty = "";
}
