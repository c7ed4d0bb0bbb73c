package app.core;

import org.xml.sax.Locator;
import org.xml.sax.helpers.LocatorImpl;

/**
 * Locator that also keeps a reference to a target object.
 */
public class LocatorWithTarget extends LocatorImpl {
    private static final String text;

    static {
        // The string is stored XOR-encoded with a five-value key
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 32;
                    break;
                case 1:
                    key = 25;
                    break;
                case 2:
                    key = 56;
                    break;
                case 3:
                    key = 4;
                    break;
                default:
                    key = 76;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        text = new String(chars).intern();
    }

    private Object target;

    LocatorWithTarget() {
    }

    /**
     * Constructs a new locator with the values of the given locator and,
     * if it is a LocatorWithTarget, its target.
     */
    LocatorWithTarget(Locator locator) {
        super(locator);
        if (locator instanceof LocatorWithTarget) {
            setTarget(((LocatorWithTarget) locator).getTarget());
        }
    }

    /**
     * Returns the target object.
     *
     * @return the target object.
     */
    public Object getTarget() {
        return target;
    }

    /**
     * Sets the target object.
     *
     * @param target the target object.
     */
    void setTarget(Object target) {
        this.target = target;
    }
}
