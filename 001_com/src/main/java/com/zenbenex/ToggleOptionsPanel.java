package com.zenbenex;

/**
 * A settings page with a button that is enabled while its radio button is selected (RadioEnableListener). The page
 * is in no file: only its name is here, which the listener keeps.
 */
class ToggleOptionsPanel {
}
