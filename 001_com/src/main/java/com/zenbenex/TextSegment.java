/*
 * Declares a text segment's character sequence and its length.
 */
package com.zenbenex;

public interface TextSegment {
    int getLength();
    
    CharSequence getText();
}
