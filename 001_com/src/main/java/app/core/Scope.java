package app.core;

/** The owner of a {@link ContextHolder}; nothing reads it. */
public class Scope {
}
