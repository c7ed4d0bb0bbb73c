/*
 * Returns one font per top-level shell and caches it as shell data under fontKey, so later calls
 * for the same shell, or for any shell nested in it, reuse the same Font. On the first call it
 * scans the display's scalable fonts of normal style, and a name equal to strings[0] (ignoring
 * case) wins at once at height 12. Otherwise it prefers the name strings[1] (only collected on
 * BSD), then strings[3], both at height 10. The last resort is a font built by the name strings[2]
 * at height 10. Every newly created font also gets a ShellDisposeListener on that shell.
 */
package com.zenbenex;

import java.util.HashMap;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

public class FontCache {

    private FontCache() {
    }

    public static synchronized Font getFont(Shell shell) {
        // Normalizing to the outermost shell first makes nested dialogs share their top shell's
        // cached entry; a null shell would come back null here and fail on the next line.
        shell = findOuterShell(shell);
        Font rv = getStoredFont(shell);
        if (rv == null) {
            HashMap<String, FontData> loader = new HashMap<>();
            // A null face name asks SWT for every face, and true restricts the list to scalable
            // fonts.
            FontData[] fonts = shell.getDisplay().getFontList(null, true);
            int i = 0;
            for (int max = fonts.length; i < max; i++) {
                FontData fd = fonts[i];
                if (fd.getStyle() == SWT.NORMAL) {
                    // The flag is reused: it ends true only when the name is one of the two
                    // fallback families, and strings[1] is considered only on BSD.
                    var family = Platform.isBsd();
                    if (family) {
                        var name = fd.getName();
                        family = name.equals(strings[1]);
                    }
                    if (!family) {
                        family = fd.getName().equals(strings[3]);
                    }
                    // Fallback candidates are keyed by name, so a later entry with the same name
                    // replaces an earlier one; only the last seen survives.
                    if (family) {
                        loader.put(fd.getName(), fd);
                    } else {
                        var f_name = fd.getName();
                        // A font that is also a fallback family never reaches this check, so the
                        // preferred name must differ from both fallback names to be chosen here.
                        if (f_name.equalsIgnoreCase(strings[0])) {
                            fd.setHeight(12);
                            rv = new Font(shell.getDisplay(), fd);
                            shell.setData(fontKey, rv);
                            shell.addDisposeListener(new ShellDisposeListener(shell));
                            break;
                        }
                    }
                }
            }

            // The preferred name was not found, so fall back in order: strings[1] first, then
            // strings[3].
            if (rv == null) {
                FontData fd = loader.get(strings[1]);
                if (fd == null) {
                    fd = loader.get(strings[3]);
                }
                if (fd != null) {
                    fd.setHeight(10);
                    rv = new Font(shell.getDisplay(), fd);
                    shell.setData(fontKey, rv);
                    shell.addDisposeListener(new ShellDisposeListener(shell));
                }
            }
            if (rv == null) {
                rv = new Font(shell.getDisplay(), strings[2], 10, SWT.NONE);
                shell.setData(fontKey, rv);
                shell.addDisposeListener(new ShellDisposeListener(shell));
            }
        }
        return rv;
    }

    /**
     * A null font is ignored, so callers can pass the result of lookupFont directly.
     */
    private static void disposeFont(Font f) {
        if (f != null) {
            f.dispose();
        }
    }

    private static Font getStoredFont(Shell shell) {
        // Returns null when nothing has been stored under fontKey on this shell yet.
        return ((Font) shell.getData(fontKey));
    }

    // walks up the parent chain and returns the shell of the outermost composite
    private static Shell findOuterShell(Shell shell) {
        // A Shell's getShell returns itself and its getParent returns the owning shell or null, so
        // the last shell seen before null is the top one.
        Composite current = shell;
        Shell old = null;
        while (current != null) {
            old = current.getShell();
            current = current.getParent();
        }
        return old;
    }

    /**
     * Returns the font cached on the given shell, or null if none was stored.
     */
    static Font lookupFont(Shell shell) {
        return getStoredFont(shell);
    }

    /**
     * Disposes the font but leaves it stored on the shell.
     */
    static void releaseFont(Font font) {
        disposeFont(font);
    }

    private static final String[] strings;
    private static final String fontKey;

    // decodes the obfuscated string constants
    static {
        {
            // Each character is XORed with a five-value key chosen by position modulo 5; for
            // example position 7 uses 7 % 5 = 2, so key 100.
            String[] encoded = {"", "", "", ""};
            strings = new String[encoded.length];
            for (int n = 0; n < encoded.length; n++) {
                var chars = encoded[n].toCharArray();
                for (int pos = 0, len = chars.length; pos < len; pos++) {
                    chars[pos] = (char) ((int) chars[pos] ^ switch (pos % 5) {
                        case 0 ->
                            98;
                        case 1 ->
                            67;
                        case 2 ->
                            100;
                        case 3 ->
                            82;
                        default ->
                            29;
                    });
                }
                // Interning makes equal decoded values the same String instance.
                strings[n] = new String(chars).intern();
            }
        }
        {
            // Same five-value XOR cycle as above, producing the key used for shell data.
            var chars = "".toCharArray();
            for (int pos = 0, len = chars.length; pos < len; pos++) {
                chars[pos] = (char) ((int) chars[pos] ^ switch (pos % 5) {
                    case 0 ->
                        98;
                    case 1 ->
                        67;
                    case 2 ->
                        100;
                    case 3 ->
                        82;
                    default ->
                        29;
                });
            }
            fontKey = new String(chars).intern();
        }
    }
}
