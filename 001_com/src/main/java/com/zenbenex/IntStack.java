/*
 * Stack of ints kept in a LinkedList whose head is the top, seeded with Integer.MAX_VALUE as its
 * base after construction or reset. push, pop and isWithin work on the top; clone and snapshot
 * hand out copies of the list, while setStack adopts the caller's list itself.
 */
package com.zenbenex;

import java.util.LinkedList;

class IntStack implements Cloneable {
    private LinkedList<Integer> stack = new LinkedList<Integer>();

    IntStack() {
        // With only this base present, isWithin(v) holds only when v equals Integer.MAX_VALUE.
        this.pushValue(Integer.MAX_VALUE);
    }

    @Override
    public final Object clone() {
        // The fresh stack's own base is dropped when its list is replaced by a copy of this one,
        // so later pushes on either stack leave the other unchanged.
        IntStack copy = new IntStack();
        copy.stack = this.snapshot();
        return copy;
    }

    public void reset() {
        this.stack.clear();
        this.pushValue(Integer.MAX_VALUE);
    }

    public void push(int v) {
        this.pushValue(v);
    }

    public LinkedList<Integer> snapshot() {
        return new LinkedList<Integer>(this.stack);
    }

    /**
     * Compares the top with value: after push(10), isWithin(12) is true and isWithin(5) false; a
     * nonzero Debug.flag instead asks whether the top is odd.
     */
    public boolean isWithin(int value) {
        try {
            int top = this.peek();
            if (Debug.flag != 0)
                return (top & 1) != 0;
            return top <= value;
        } catch (IllegalStateException e) {
            throw e;
        }
    }

    public void pop() {
        try {
            // If removing the top leaves the list empty, the base itself was popped, and an
            // IllegalStateException reports it.
            this.stack.removeFirst();
            if (this.stack.isEmpty()) {
                throw new IllegalStateException(strings[1]);
            }
        } catch (IllegalStateException e) {
            throw e;
        }
    }

    public void setStack(LinkedList<Integer> stackImpl) {
        try {
            // An empty list is refused so the stack always has a top; a non-empty one is kept by
            // reference, so the caller's later changes to it show up here.
            if (stackImpl.isEmpty()) {
                throw new IllegalStateException(strings[0]);
            }
        } catch (IllegalStateException e) {
            throw e;
        }
        this.stack = stackImpl;
    }

    private int peek() {
        return this.stack.getFirst().intValue();
    }

    private void pushValue(int v) {
        this.stack.addFirst(Integer.valueOf(v));
    }

    private static final String[] strings;

    static {
        // decodes the XOR-obfuscated constants
        String[] strType = new String[2];
        String[] sources = { "", "" };
        // Each character is XORed with a key picked by its index modulo 5, so index 7 takes the
        // case 2 key; entry 0 is setStack's message and entry 1 is pop's.
        for (int countIndex = 0; countIndex < sources.length; countIndex++) {
            char[] chars = sources[countIndex].toCharArray();
            int len = chars.length;
            int charNum = 0;
            while (charNum < len) {
                int keyChar;
                switch (charNum % 5) {
                    case 0: keyChar = 63; break;
                    case 1: keyChar = 77; break;
                    case 2: keyChar = 58; break;
                    case 3: keyChar = 57; break;
                    default: keyChar = 104;
                }
                chars[charNum] = (char) (chars[charNum] ^ keyChar);
                charNum++;
            }
            strType[countIndex] = new String(chars).intern();
        }
        strings = strType;
    }
}
