package com.zenbenex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class StringUtilTest {

    // VariableSubstitutor replaces each variable as plain text: escape() serves as pattern and as replacement.
    @Test
    void escapedTextIsReplacedLiterally() {
        String key = "${user.home}";
        String value = "C:\\a$1 (b)";
        String text = "x=${user.home};y=${userXhome}";
        String replaced = Pattern.compile(StringUtil.escape(key)).matcher(text).replaceAll(StringUtil.escape(value));
        assertEquals("x=C:\\a$1 (b);y=${userXhome}", replaced);
    }
}
