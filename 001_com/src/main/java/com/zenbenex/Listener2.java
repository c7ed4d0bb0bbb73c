/*
 * Callback that receives either an item, given as two ints and text, or an index.
 */
package com.zenbenex;

interface Listener2 {

    void onItem(int i, int i2, String str);

    void onItemIndex(int i);
    
}
