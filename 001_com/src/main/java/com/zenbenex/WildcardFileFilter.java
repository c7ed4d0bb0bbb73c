/*
 * File filter that turns a wildcard pattern into a regular expression for RegexFileFilter, then
 * combines the regex verdict with an inverted flag and ConfigStore.mode. globToRegex rewrites the
 * wildcard token by token using entries from a static string table. It picks different
 * replacements when the platform file separator is a backslash.
 */
package com.zenbenex;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WildcardFileFilter extends RegexFileFilter
{
    /**
     * The table is decoded once at class load. Its entries serve as regex patterns and replacement
     * strings, referred to only by index.
     */
    private static final String[] strings = decode(new String[] {
        "", "", "", "", "", "", "", "", "", ""
    });
    private boolean inverted;
    
    /**
     * The default is inverted set to true, which in mode 0 leaves the regex verdict unchanged.
     */
    public WildcardFileFilter(final CharSequence wildcard) {
        this(wildcard, true);
    }
    
    public WildcardFileFilter(final CharSequence wildcard, final boolean inverted) {
        super(globToRegex(wildcard));
        this.inverted = inverted;
    }
    
    @Override
    public boolean accept(final File dir, final String name) {
        // In mode 0, the match result is returned as is when inverted is true, and negated when it
        // is false. In any other mode, the inverted flag itself is returned and the match is
        // ignored.
        final int n = ConfigStore.mode;
        final boolean accepted = super.accept(dir, name);
        boolean b = this.inverted;
        if (n == 0) {
            if (b) {
                return accepted;
            }
            b = accepted;
        }
        if (n == 0) {
            b = !b;
        }
        return b;
    }
    
    public boolean isInverted() {
        return this.inverted;
    }
    
    @Override
    public boolean accept(final File file) {
        // Same rule as the directory-and-name overload: mode 0 with inverted false turns a match
        // into rejection, and a non-zero mode returns the flag.
        final int n = ConfigStore.mode;
        final boolean accepted = super.accept(file);
        boolean b = this.inverted;
        if (n == 0) {
            if (b) {
                return accepted;
            }
            b = accepted;
        }
        if (n == 0) {
            b = !b;
        }
        return b;
    }
    
    private static String normalizeSeparators(final String path) {
        // The passes run in sequence, and each later replaceAll sees the output of the earlier
        // ones, so their order decides the result.
        String replaceAll = path.replaceAll(WildcardFileFilter.strings[5], WildcardFileFilter.strings[0]).replaceAll(WildcardFileFilter.strings[2], WildcardFileFilter.strings[4]).replaceAll(WildcardFileFilter.strings[0], WildcardFileFilter.strings[1]);
        if (File.separatorChar == '\\') {
            // This extra pass runs only where File.separatorChar is a backslash.
            replaceAll = replaceAll.replaceAll("", WildcardFileFilter.strings[3]);
        }
        return replaceAll;
    }
    
    private static String globToRegex(final CharSequence wildcard) {
        // Tokens are found by the pattern in table entry 7. appendReplacement copies the text
        // between tokens unchanged, and appendTail adds whatever follows the last token.
        final Matcher matcher = Pattern.compile(WildcardFileFilter.strings[7]).matcher(wildcard);
        // The extra 15 characters are only initial capacity, since replacements may lengthen the
        // text.
        final StringBuffer sb = new StringBuffer(wildcard.length() + 15);
        while (matcher.find()) {
            if ("".equals(matcher.group())) {
                matcher.appendReplacement(sb, WildcardFileFilter.strings[8]);
            }
            else if ("".equals(matcher.group())) {
                matcher.appendReplacement(sb, WildcardFileFilter.strings[4]);
            }
            else if ("".equals(matcher.group())) {
                // A token in this branch is replaced differently if it directly follows '*': entry
                // 9 on backslash systems, entry 6 otherwise. Without a preceding '*', it becomes
                // entry 3 on backslash systems and is otherwise kept as matched.
                final boolean b = File.separatorChar == '\\';
                final int start = matcher.start();
                String string = matcher.group();
                if (start > 0 && wildcard.charAt(start - 1) == '*') {
                    string = (b ? WildcardFileFilter.strings[9] : WildcardFileFilter.strings[6]);
                }
                else if (b) {
                    string = WildcardFileFilter.strings[3];
                }
                // appendReplacement treats '$' and '\' in the replacement specially, which also
                // applies when the matched token itself is reused.
                matcher.appendReplacement(sb, string);
            }
            else {
                // Every token not handled by the branches above becomes table entry 1.
                matcher.appendReplacement(sb, WildcardFileFilter.strings[1]);
            }
        }
        matcher.appendTail(sb);
        return sb.toString();
    }
    
    public WildcardFileFilter copy() {
        // Builds a new filter with the same inverted flag from getPattern(). Because this goes
        // through the constructor, that pattern is passed through globToRegex again.
        return new WildcardFileFilter(this.getPattern(), this.isInverted());
    }
    
    // Decodes the XOR-obfuscated string table
    private static String[] decode(final String[] encoded) {
        // Uses the same position-modulo-5 XOR scheme as ModifierFlags, but with its own key cycle.
        final String[] decoded = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            final char[] chars = encoded[i].toCharArray();
            for (int j = 0; j < chars.length; j++) {
                final int key;
                switch (j % 5) {
                    case 0:
                        key = 61;
                        break;
                    case 1:
                        key = 21;
                        break;
                    case 2:
                        key = 61;
                        break;
                    case 3:
                        key = 112;
                        break;
                    default:
                        key = 24;
                        break;
                }
                chars[j] = (char) (chars[j] ^ key);
            }
            decoded[i] = new String(chars).intern();
        }
        return decoded;
    }
}
