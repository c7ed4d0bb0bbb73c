/*
 * Holds an integer severity value that can be cloned. Setting the count, kind, label or mode has
 * no effect, and the matching getters return fixed results. toString joins fixed text pieces with
 * the kind and the value. The static block fills the text table and then builds defaultInstance
 * with value zero.
 */
package app.core;

import java.lang.reflect.UndeclaredThrowableException;

public class Severity implements Cloneable {
    public final static int ZERO = 0;
    public final static int ONE = 1;
    public final static int THREE = 3;    
    public final static int FOUR = 4;
    public final static int MINUS_ONE = -1;
    /**
     * Public and not final, so any caller can replace the shared default.
     */
    public static Severity defaultInstance;
    
    /**
     * Starts at ZERO, so the no-argument constructor yields value 0.
     */
    int value = ZERO;
    private final static String[] strings;
    
    public Severity() {
        super();
    }
    
    public Severity(final int key) {
        super();
        this.value = key;
    }        
    
    public Severity(final int key, final String kind) {
        super();
        this.value = key;
        // setKind does nothing, so the kind argument has no effect.
        setKind(kind);
    }
    
    @Override
    public Object clone() {
        try {
            // Object.clone copies the value field; the checked exception is rethrown as an
            // unchecked one.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new UndeclaredThrowableException(e, strings[0]);
        } 
    }
    
    public void setCount(final int count) {        
    }
        
    public void setKind(final String kind) {        
    }
    
    public void setLabel(final String label) {        
    }
        
    public void setMode(final int mode) {            
    }
      
    public void setValue(final int k) {
        this.value = k;
    }
    
    public int getCount() {
        return ZERO;
    }
    
    public String getKind() {
        // Always the fifth table entry, whatever kind was passed in.
        return strings[4];
    }
    
    public String getLabel() {
        return null;
    }        
    
    public int getMode() {
        return ZERO;
    }    
    
    public int getValue() {
        return value;
    }
    
    @Override
    public String toString() {
        // For value 3 this gives strings[2], the kind, strings[1], "3" and then strings[3].
        return strings[2] + getKind() + strings[1] + value + strings[3];
    }
    
    /* Reverses the XOR scrambling applied to the string constants. */
    private static String decode(final String s) {
        final char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            final int key;
            switch (i % 5) {
                case 0:
                    key = 45;
                    break;
                case 1:
                    key = 48;
                    break;
                case 2:
                    key = 115;
                    break;
                case 3:
                    key = 66;
                    break;
                default:
                    key = 37;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
    
    static {
        strings = new String[] { decode(""), decode(""), decode(""), decode(""), decode("") };
        // Must follow the table assignment, since it reads strings[4].
        defaultInstance = new Severity(ZERO, strings[4]);
    }    
}
