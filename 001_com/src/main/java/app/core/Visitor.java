/*
 * Callback interface with many overloaded lifecycle-style operations such as reset, begin, apply,
 * commit, end, finish and kill. Most overloads take one to four Severity values, sometimes with
 * flags, sizes, limits or names. The interface itself fixes no order of calls.
 */
package app.core;

public interface Visitor {

    void reset();

    void setEnabled(boolean enabled);

    void finish();

    void clearState();

    void flush(Severity severity);

    void apply(Severity from, Severity to, boolean enabled);

    /**
     * Only this method and applyName(Severity, String, boolean, String) declare ServerEndpoint in
     * their throws clause.
     */
    void done(Severity severity) throws ServerEndpoint;

    void applyName(Severity severity, String name, boolean enabled, String value) throws ServerEndpoint;

    void done(Severity from, Severity to);

    void apply();

    void flush();

    void load();

    void join();

    void begin();

    void mark();

    void beginNamed(String name);

    void pop();

    void end();

    void open();

    void quit();

    void kill();

    void done();

    void reset(Severity severity);

    void end(Severity severity);

    void apply(Severity from, Severity to, boolean enabled, int limit, boolean strict);

    void apply(Severity from, Severity to, Severity by, int size, boolean flag);

    void end(Severity from, Severity to);

    void commit(Severity from, Severity to);

    void apply(Severity from, Severity to);

    void join(Severity severity);

    void finish(Severity severity);

    void begin(Severity severity);

    void commit(Severity severity);

    void apply(Severity first, Severity second, Severity third, Severity fourth, int flags);

    void kill(Severity severity);

    void apply(Severity severity, Severity who, int v, boolean flag);

    void apply(Severity first, Severity second, Severity third, Severity fourth, boolean flag, int v1, boolean v2);

    void begin(Severity first, Severity second, Severity third, int options, boolean v);

    void apply(Severity from, Severity to, Severity by);

    void apply(Severity severity);

    void apply(Severity A, Severity B, int size);

    void init(Severity severity);

    /**
     * The only operation that takes an Event2 rather than Severity values.
     */
    void apply(Event2 event);

    void apply(Severity from, Severity to, String by);

    void finish(Severity A, Severity B);

    void reset(Severity A, Severity B);

    void begin(Severity A, Severity B);

    void applyName(String name);

    void applyName(String name, Severity severity, String value, String label);

    void commit(String name, Severity severity, String value, String label);

    void beginNamed(String name, Severity severity, String value, String label);

    void commit();

    void init();

}
