package com.zenbenex;

/**
 * The owner of {@link ComboSelectionTask2}; only its type is used here.
 */
class CheckBoxOwner {
}
