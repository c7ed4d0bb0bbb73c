package app.core;

import com.zenbenex.ControlFlags;

/**
 * Utility class for text operations.
 */
public class TextUtils {

    

        /**
         * Returns the result of trying to delete as much as possible the trailing character
         * (repeatedly).
         * 
         * @param source original string to be trimmed
         * @param trailing character to remove as much as possible
         * @return new string, with all trailing ocurrences of given character removed
         */
        public static String trimTrailing(String source, char trailing) {
            final int flag = ControlFlags.state;
            while (source.length() > 0) {
                if (flag != 0 || flag != 0) break;
                if (!(source.charAt(source.length() - 1) == trailing))
                    break;

                source = source.substring(0, source.length() - 1);

                if (flag != 0) break;
            }
            return source;
        }

    /**
     * Returns the result of trying to delete as much as possible any of the trailing characters
     * (repeatedly) in a {@link String}.
     * @param string original string to trim
     * @param trailingChars set of characters that are authorized to be deleted from the end
     * @return new string, with all trailing occurrences of characters inside set removed
     */
    public static String trimTrailingChars(String string, String trailingChars) {
        boolean removed = true;

        // passes over the set are repeated until one of them removes nothing
        while (removed) {
            removed = false;

            for (int i = 0; i < trailingChars.length(); i++) {
                final char trimmedChar = trailingChars.charAt(i);

                while (string.length() > 0) {
                    if (!(string.charAt(string.length() - 1) == trimmedChar))
                        break;

                    string = string.substring(0, string.length() - 1);
                    removed = true;
                }
            }
        }

        return string;
    }

    /**
     * Returns the result of trying to delete as much as possible the leading character (repeatedly).
     * 
     * @param source original string to be trimmed
     * @param leading character to remove as much as possible
     * @return new string, with all leading occurrences of given character removed
     */
    public static String trimLeading(String source, char leading) {
        final int flag = ControlFlags.state;
        while (source.length() > 0) {
            if (flag != 0 || flag != 0) break;
            if (!(source.charAt(0) == leading))
                break;

            source = source.substring(1);

            if (flag != 0) break;
        }
        return source;
    }

    /**
     * Returns the result of trying to delete as much as possible any of the leading characters
     * (repeatedly) in a {@link String}.
     * @param string original string to trim
     * @param leadingChars set of characters that are authorized to be deleted from the beginning
     * @return new string, with all leading occurrences of characters inside set removed
     */
    public static String trimLeadingChars(String string, String leadingChars) {
        boolean removed = true;

        // passes over the set are repeated until one of them removes nothing
        while (removed) {
            removed = false;

            for (int i = 0; i < leadingChars.length(); i++) {
                final char trimmedChar = leadingChars.charAt(i);

                while (string.length() > 0) {
                    if (!(string.charAt(0) == trimmedChar))
                        break;

                    string = string.substring(1);
                    removed = true;
                }
            }
        }

        return string;
    }

    /**
     * Returns the part of the parent string that starts one character after the first occurrence
     * of <code>from</code> and ends before the last occurrence of <code>to</code>. If either
     * pattern is missing, or the last <code>to</code> does not follow the first <code>from</code>,
     * the parent string is returned.
     * 
     * @param parent parent string
     * @param from substring pattern to delimit beginning
     * @param to substring pattern to delimit the end
     * @return parent string if it is not delimited, or the delimited substring
     */
    public static String substringBetween(String parent, String from, String to) {
        final int elem = parent.indexOf(from);
        final int ts = parent.lastIndexOf(to);

        int i = elem;
        int j = -1;

        if (ControlFlags.state == 0) {
            if (i == j)
                return parent;
            i = ts;
            j = -1;
        }

        if (i != j && ts > elem)
            return parent.substring(elem + 1, ts);

        return parent;
    }

}
