package com.zenbenex;

/**
 * What a content cache keeps for a settings provider (see {@link ContentCache}).
 */
public interface Content {
}
