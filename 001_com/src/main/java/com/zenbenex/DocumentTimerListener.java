package com.zenbenex;

/** The owner of a {@link OneShotTimer}; nothing reads it. */
class DocumentTimerListener {
}
