/*
 * Immutable value holding an enabled flag and two ints, plus a shared default that is enabled and
 * has both ints set to -1. toString places the three values between labels from a three-entry
 * string table. The static initializer fills that table in three passes, storing indexes 0, 1 and
 * 2 in that order. It creates DEFAULT only in the last pass, so getDefault returns a non-null
 * value once the class is initialized.
 */
package com.zenbenex;

class Region 
{
    private boolean enabled;
    private int first;
    private int second;
    private static final Region DEFAULT;
    private static final String[] strings;
    
    public Region(boolean enabled, int first, int second) 
    {
        this.enabled = enabled;
        this.first = first;
        this.second = second;
    }

    public int getFirst() 
    {
        return first;
    }

    public int getSecond() 
    {
        return second;
    }

    public boolean isEnabled() 
    {
        return enabled;
    }

    @Override
    public String toString() 
    {
        // Prints second before first, and takes its labels in the order 1, 2, 0.
        return strings[1] + enabled + strings[2]
                + second + strings[0] + first;
    }

    /*
     * Returns the region instance containing the default values.
     */
    static Region getDefault() 
    {
        return DEFAULT;
    }

    static 
    {
        String[] target = new String[3];
        String[] targetSave = target;
        int index = 0;
        String encoded = "";
        int nextState = -1;
        l1:
        do 
        {
            // state is the value nextState held at the end of the previous pass, and it selects
            // where the string decoded in this pass is stored.
            int state = nextState;
            char[] chars = encoded.toCharArray();
            int len = chars.length;
            int pos = 0;
            int end = len;
            char[] buf = chars;

            // Whether pending starts at 1 or 0, each character is XORed exactly once before end <=
            // pos ends the loop; a length of 1 starts at 0, so its single character is handled
            // first.
            int pending = (len != 1) ? 1 : 0;
            while (true) 
            {
                if (pending != 0) 
                {
                    if (end <= pos) 
                    {
                        break;
                    }

                    pending = 0;
                    continue;
                }

                char[] work = buf;
                int k = pos;
                do 
                {
                    char ch = work[k];
                    int key;
                    switch (pos % 5) 
                    {
                        case 0:
                            key = 45; // '-'
                            break;

                        case 1:
                            key = 54; // '6'
                            break;

                        case 2:
                            key = 104;// 'h'
                            break;

                        case 3:
                            key = 5;
                            break;

                        default:
                            key = 18; // '\022'
                            break;
                    }
                    work[k] = (char) (ch ^ key);
                    pos++;
                    if (end == 0) 
                    {
                        work = buf;
                        k = pos;
                        continue;
                    }
                    
                    pending = 1;
                    break;
                } while (true);
                
            }

            String s1 = (new String(buf)).intern();
            // The passes run in the order state -1, then 0, then 1. They store indexes 0, 1 and 2
            // in turn, and the last pass publishes the array and leaves the outer loop.
            switch (state) 
            {
                case 0:
                    target[index] = s1;
                    target = targetSave;
                    index = 2;
                    encoded = "";
                    nextState = 1;
                    break;

                case 1:
                    target[index] = s1;
                    strings = targetSave;
                    // Built only after strings is assigned, since toString reads that table.
                    DEFAULT = new Region(true, -1, -1);
                    break l1;

                default:
                    target[index] = s1;
                    target = targetSave;
                    index = 1;
                    encoded = "";
                    nextState = 0;
                    break;
            }
        } while (true);
    }
}
