package com.zenbenex;

/** The owner of a {@link PropertyReadAction}; nothing reads it. */
class PropertyHolder {
}
