package com.zenbenex;

import org.apache.maven.shared.invoker.InvokerLogger;
import org.codehaus.plexus.logging.Logger;

/**
 * Adapts a Plexus Logger to the Maven Invoker's InvokerLogger interface by passing each call
 * straight to the wrapped logger. runMaven() installs it on the invoker, so the nested build's
 * messages go to the mojo's logger.
 */
class InvokerLoggerAdapter implements InvokerLogger {

    /**
     * The wrapped logger is set only by the constructor; every method except setThreshold forwards
     * to it.
     */
    private Logger logger;

    public InvokerLoggerAdapter(Logger logger) {
        this.logger = logger;
    }

    @Override
    public void debug(String message) {
        logger.debug(message);
    }

    @Override
    public void debug(String message, Throwable t) {
        logger.debug(message, t);
    }

    @Override
    public void error(String message) {
        logger.error(message);

    }

    @Override
    public void error(String message, Throwable t) {
        logger.error(message, t);

    }

    @Override
    public void fatalError(String message) {
        logger.fatalError(message);

    }

    @Override
    public void fatalError(String message, Throwable t) {
        logger.fatalError(message, t);

    }

    public Logger getChildLogger(String name) {
        return logger.getChildLogger(name);
    }

    public String getName() {
        return logger.getName();
    }

    @Override
    public int getThreshold() {
        // The reported threshold is always the wrapped logger's, because setThreshold does not
        // change it.
        return logger.getThreshold();
    }

    @Override
    public void info(String message) {
        logger.info(message);
    }

    @Override
    public void info(String message, Throwable t) {
        logger.info(message, t);
    }

    @Override
    public boolean isDebugEnabled() {
        return logger.isDebugEnabled();
    }

    @Override
    public boolean isErrorEnabled() {
        return logger.isErrorEnabled();
    }

    @Override
    public boolean isFatalErrorEnabled() {
        return logger.isFatalErrorEnabled();
    }

    @Override
    public boolean isInfoEnabled() {
        return logger.isInfoEnabled();
    }

    @Override
    public boolean isWarnEnabled() {
        return logger.isWarnEnabled();
    }

    @Override
    public void setThreshold(int arg) {
        // The threshold stays with the wrapped logger.
    }

    @Override
    public void warn(String message) {
        logger.warn(message);
    }

    @Override
    public void warn(String message, Throwable t) {
        logger.warn(message, t);
    }
}
