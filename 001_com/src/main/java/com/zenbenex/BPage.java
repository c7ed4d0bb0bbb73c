package com.zenbenex;

/** The page that a {@link PageHolder} holds; nothing reads it. */
class BPage {
}
