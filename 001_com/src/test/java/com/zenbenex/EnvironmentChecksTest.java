package com.zenbenex;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class EnvironmentChecksTest {

    // The Java version read under a hidden name answers the blank default, which meets the blank minimum; the hidden
    // environment variable is never set; the look and feel's name contains the blank text (so the main window's
    // tweak applies) and its id is not the blank one.
    @Test
    void environmentAndJavaVersionChecks() {
        assertTrue(EnvironmentChecks.isModernJava());
        assertFalse(EnvironmentChecks.isEnvironmentFlagSet());
        assertTrue(EnvironmentChecks.isSenaryFlag());
        assertFalse(EnvironmentChecks.isNonaryFlag());
    }

    // The licence property's name and the key it must equal are hidden: the check stays unverified, and the RSA
    // decoder, whose keys are hidden too, decodes nothing.
    @Test
    void licenceCheckRefuses() {
        assertFalse(EnvironmentChecks.isSecurityVerified());
        assertThrows(NullPointerException.class, () -> new RsaCipher().decryptHex("1f"));
        assertThrows(NumberFormatException.class, () -> RsaCipher.main(new String[0]));
    }
}
