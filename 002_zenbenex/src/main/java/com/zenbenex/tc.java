package com.zenbenex;

import org.apache.maven.shared.invoker.InvocationOutputHandler;
import org.codehaus.plexus.logging.Logger;

/**
 * Output and error handler of the nested Maven build: keeps the lines that the build prints, and hands them to the
 * logger when that build fails.
 */
class tc implements InvocationOutputHandler {

    private final Logger logger;

    private final StringBuffer output = new StringBuffer();

    tc(Logger logger) {
        this.logger = logger;
    }

    public void consumeLine(String line) {
        output.append(line).append(System.lineSeparator());
    }

    /** Hands the output of the failed build to the logger. */
    void a() {
        logger.error(output.toString());
    }
}
