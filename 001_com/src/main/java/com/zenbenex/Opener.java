/*
 * Opens a Store by name using properties; a failure to open surfaces as an IOException.
 */
package com.zenbenex;

import java.io.IOException;
import java.util.Properties;

public interface Opener {
    Store open(String name, Properties properties) throws IOException;
}
