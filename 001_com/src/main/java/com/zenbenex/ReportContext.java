package com.zenbenex;

/** The owner of a {@link CloseDialogAction}; nothing reads it. */
class ReportContext {
}
