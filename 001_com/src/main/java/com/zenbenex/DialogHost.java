package com.zenbenex;

/** The owner of an {@link OpenDialogTask}; nothing reads it. */
class DialogHost {
}
