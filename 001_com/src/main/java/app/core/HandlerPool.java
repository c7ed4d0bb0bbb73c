package app.core;

/** The pool of handlers that a {@link UrlHandler} holds; nothing reads it. */
public class HandlerPool {
}
