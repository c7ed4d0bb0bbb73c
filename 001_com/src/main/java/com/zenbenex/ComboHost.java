package com.zenbenex;

/**
 * The owner of a {@link ComboHostTask}. It is not in the first commit, which uses only its type.
 */
class ComboHost {
}
