/*
 * Formats Java source files for a Maven mojo, either in this process or in a child Java process.
 * The mojo fills the settings through the short setters. Then k() resets the error count and
 * builds the include and exclude filters. It loads the convention settings, opens the optional
 * history, collects files from every source root through accept(), and formats them on a
 * Parallelizer. Each file is read, formatted by Dispatch, given the chosen line separators and
 * written with TextBuffer, while the locked error() and log() count and report problems. A forked
 * run serializes the worker to a temporary file that main() reads back in the child, whose exit
 * code feeds the count that n() reports.
 */
package com.zenbenex;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.Writer;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;

import org.apache.maven.plugin.logging.Log;

/**
 * The worker of FormatMojo: the mojo hands it its settings; k() formats the source files under the source roots
 * that the includes and excludes let through, on the given number of threads (or in a forked Java process), writes
 * them in place or to the destination folder, and counts the files that could not be formatted.
 */
class ti implements FileFilter, Serializable {

    /**
     * The forked process has no Maven classes: it reads the worker back only as the mojo is typed Object and the
     * version is declared (the default one is computed from the constructor's FormatMojo).
     */
    private static final long serialVersionUID = 1L;

    /**
     * Transient, so the child process gets null here, and log() then prints to standard output
     * instead of the Maven log.
     */
    private final transient Object mojo;

    /**
     * These settings travel to the forked process with the worker; the transient fields below are
     * rebuilt by k() on each run.
     */
    private List sources = new ArrayList();
    private Set includes = new HashSet();
    private Set excludes = new HashSet();
    private URL convention;
    private String profile;
    private File destDir;
    private String inputEncoding;
    private String outputEncoding;
    private String fileFormat;
    private boolean backup;
    private boolean force;
    private boolean test;
    private boolean fork;
    private boolean javadoc;
    private boolean repository;
    private boolean silent;
    private boolean failOnError;
    private int threads = 1;
    private String history;
    private File trackFile;
    private File logFile;
    /**
     * log() drops messages below this level: FINE (500) is under INFO (800), so per-file messages
     * show only after a call such as i("fine").
     */
    private Level logLevel = Level.INFO;

    private transient Map settings;
    private transient FormatHistory formatHistory;
    private transient List includeFilters;
    private transient List excludeFilters;
    /**
     * Worker threads change it only through the synchronized error().
     */
    private transient int errors;

    ti(FormatMojo mojo) {
        this.mojo = mojo;
    }

    /** Formats the source files; n() tells afterwards whether some could not be. */
    void k() {
        // Reset first so that a repeated run counts only its own failures.
        errors = 0;
        // A forked run leaves filters, settings and history to the child, which calls k() again
        // with fork cleared.
        if (fork) {
            runForked();
            return;
        }
        includeFilters = filters(includes, true);
        excludeFilters = filters(excludes, false);
        try {
            settings = loadSettings();
            // Without a track file no history is kept, and every collected file is formatted.
            formatHistory = trackFile == null ? null : new FormatHistory(trackFile);
        } catch (IOException e) {
            error(e.toString());
            return;
        }
        // format() catches its own parse and I/O failures, so one bad file does not stop the other
        // threads.
        Parallelizer parallelizer = new Parallelizer(threads) {
            protected void process(File file) {
                format(file);
            }
        };
        try {
            parallelizer.run(collect());
        } catch (InterruptedException e) {
            // Restores the interrupt flag that the exception cleared, so callers can still see it.
            Thread.currentThread().interrupt();
            error(e.toString());
        } finally {
            // In finally, so the history is closed after an interruption too; a failed close
            // counts as one more error.
            closeHistory();
        }
        // Logged at INFO, so it is hidden in silent mode or when the level is raised above INFO.
        log(Level.INFO, parallelizer.getCount() + " files, " + errors + " errors");
    }

    private void closeHistory() {
        if (formatHistory != null) {
            try {
                formatHistory.close();
            } catch (IOException e) {
                error(e.toString());
            }
            formatHistory = null;
        }
    }

    /**
     * Null patterns are skipped; each other one becomes a WildcardFileFilter that is told whether
     * it includes or excludes.
     */
    private static List filters(Set patterns, boolean include) {
        List filters = new ArrayList();
        for (Iterator i = patterns.iterator(); i.hasNext();) {
            Object pattern = i.next();
            if (pattern != null) {
                filters.add(new WildcardFileFilter(pattern.toString(), include));
            }
        }
        return filters;
    }

    /** A Java source that an include names (any without includes) and no exclude names. */
    public boolean accept(File file) {
        // With no includes, only names ending in .java pass. With includes, a file passes as soon
        // as one include filter accepts it, and the .java test is not applied.
        boolean accepted = includeFilters.isEmpty() && file.getName().endsWith(".java");
        for (int i = 0; i < includeFilters.size() && !accepted; i++) {
            accepted = ((FileFilter) includeFilters.get(i)).accept(file);
        }
        // The file survives only if every exclude filter's accept() returns true; the loop stops
        // at the first refusal.
        for (int i = 0; i < excludeFilters.size() && accepted; i++) {
            accepted = ((FileFilter) excludeFilters.get(i)).accept(file);
        }
        return accepted;
    }

    private File[] collect() {
        List files = new ArrayList();
        for (Iterator i = sources.iterator(); i.hasNext();) {
            // Each root is made absolute before a FileCollector walks it with this object as its
            // filter.
            FileCollector collector = new FileCollector(((File) i.next()).getAbsoluteFile(), this);
            collector.run();
            files.addAll(Arrays.asList(collector.getFiles()));
        }
        return (File[]) files.toArray(new File[files.size()]);
    }

    /** The convention's settings (each key as the program keeps its settings) over the defaults. */
    private Map loadSettings() throws IOException {
        Map map = new HashMap();
        if (convention != null) {
            Properties properties = new Properties();
            // The stream is closed in finally; a failed open or load ends k() with a single error
            // and formats nothing.
            InputStream in = convention.openStream();
            try {
                properties.load(in);
            } finally {
                in.close();
            }
            for (Iterator i = properties.entrySet().iterator(); i.hasNext();) {
                Map.Entry entry = (Map.Entry) i.next();
                // Each key is wrapped as an InternedString; the values stay the property strings.
                map.put(new InternedString((String) entry.getKey()), entry.getValue());
            }
        }
        // Called also when no convention is set, so an empty map still passes through it.
        SettingsDefaults.applyDefaults(map);
        return map;
    }

    private void format(File file) {
        try {
            // With a history and no force, a file that the history reports as unchanged is logged
            // at FINE and skipped. The history is shared by all threads, so every use of it locks
            // on it.
            if (formatHistory != null && !force) {
                synchronized (formatHistory) {
                    if (!formatHistory.isChanged(file)) {
                        log(Level.FINE, file.getPath());
                        return;
                    }
                }
            }
            // Without an input encoding, the platform's default charset decodes the bytes.
            String text = new String(Files.readAllBytes(file.toPath()),
                inputEncoding == null ? Charset.defaultCharset() : Charset.forName(inputEncoding));
            String result = separate(Dispatch.format(text, settings));
            // Test mode still parses and formats, so parse errors are counted, but nothing is
            // written and the history is left untouched.
            if (test) {
                return;
            }
            File target = target(file);
            // Copies the existing target to its name plus .bak, so Foo.java is copied to
            // Foo.java.bak, replacing an older backup.
            if (backup && target.exists()) {
                Files.copy(target.toPath(), new File(target.getPath() + ".bak").toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
            }
            // Creates the missing folders under the destination; for an in-place write they
            // already exist.
            target.getParentFile().mkdirs();
            TextBuffer buffer = new TextBuffer(result.length());
            buffer.writeString(result);
            buffer.writeFileWithEncoding(target, outputEncoding);
            // Reached only after the write succeeded, so a failed file is never recorded.
            if (formatHistory != null) {
                synchronized (formatHistory) {
                    formatHistory.record(file);
                }
            }
            log(Level.FINE, target.getPath());
        } catch (ParseException e) {
            // A parse failure is reported with the file's path in front; an I/O failure only with
            // its own message.
            error(file.getPath() + ":" + e);
        } catch (IOException e) {
            error(e.toString());
        }
    }

    /** The text with the line separators of the file format: UNIX, DOS or MAC; as it is for any other. */
    private String separate(String text) {
        String separator = null;
        if ("UNIX".equalsIgnoreCase(fileFormat)) {
            separator = "\n";
        } else if ("DOS".equalsIgnoreCase(fileFormat)) {
            separator = "\r\n";
        } else if ("MAC".equalsIgnoreCase(fileFormat)) {
            separator = "\r";
        }
        // CRLF is tried first so that it becomes one separator, not two: with UNIX, "a\r\nb\rc"
        // becomes "a\nb\nc".
        return separator == null ? text : text.replaceAll("\r\n|\r|\n", separator);
    }

    /** Where the result goes: the file itself, or its place under the destination folder. */
    private File target(File file) {
        // Without a destination folder, the source file is overwritten in place.
        if (destDir == null) {
            return file;
        }
        for (Iterator i = sources.iterator(); i.hasNext();) {
            String root = ((File) i.next()).getAbsolutePath() + File.separator;
            // With root /src and file /src/a/B.java, the result is destDir/a/B.java. The appended
            // separator keeps /src from matching /src2/B.java. A file under no root keeps only its
            // name.
            if (file.getPath().startsWith(root)) {
                return new File(destDir, file.getPath().substring(root.length()));
            }
        }
        return new File(destDir, file.getName());
    }

    /**
     * Synchronized because format() runs on several threads; the counter and log() share this
     * lock.
     */
    private synchronized void error(String message) {
        errors++;
        log(Level.SEVERE, message);
    }

    private synchronized void log(Level level, String message) {
        // Drops messages below logLevel; in silent mode, it also drops every message that is not
        // SEVERE.
        if (level.intValue() < logLevel.intValue() || silent && level != Level.SEVERE) {
            return;
        }
        if (logFile != null) {
            try {
                // Opened in append mode and closed again for each message.
                Writer writer = new FileWriter(logFile, true);
                try {
                    writer.write(level + ": " + message + System.lineSeparator());
                } finally {
                    writer.close();
                }
            } catch (IOException e) {
                // Cleared before error() runs, so reporting the failure does not write to the same
                // file again and recurse.
                logFile = null;
                error(e.toString());
            }
        }
        if (mojo == null) {
            System.out.println("[" + level + "] " + message);
            return;
        }
        Log log = ((FormatMojo) mojo).getLog();
        // SEVERE goes to error and INFO to info; any other level that passed the threshold goes to
        // debug.
        if (level == Level.SEVERE) {
            log.error(message);
        } else if (level == Level.INFO) {
            log.info(message);
        } else {
            log.debug(message);
        }
    }

    /** Runs the job in another Java process, with the mojo's environment, on the classes of this one. */
    private void runForked() {
        try {
            // The worker's serialized state goes into a temporary file, which is deleted in
            // finally whatever the child's outcome.
            File state = File.createTempFile("format", ".ser");
            try {
                ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(state));
                try {
                    out.writeObject(this);
                } finally {
                    out.close();
                }
                // The child uses this JVM's java binary, this class as its main class, and the
                // state file as its only argument; inheritIO shares this console.
                ProcessBuilder builder = new ProcessBuilder(
                    new File(System.getProperty("java.home"), "bin/java").getPath(),
                    "-cp", classPath(), ti.class.getName(), state.getPath()).inheritIO();
                // Variables from the mojo, when it returns any, are added to the inherited
                // environment.
                Map environment = FormatMojo.getEnvironment((FormatMojo) mojo);
                if (environment != null) {
                    builder.environment().putAll(environment);
                }
                // Blocks until the child ends. A non-zero exit counts as one error here, however
                // many files failed in the child.
                if (builder.start().waitFor() != 0) {
                    errors++;
                }
            } finally {
                state.delete();
            }
        } catch (IOException e) {
            error(e.toString());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            error(e.toString());
        }
    }

    private static String classPath() {
        ClassLoader loader = ti.class.getClassLoader();
        // Without a URLClassLoader, this JVM's class path is passed on. Otherwise each loader URL
        // becomes a file path joined by the platform's path separator.
        if (!(loader instanceof URLClassLoader)) {
            return System.getProperty("java.class.path");
        }
        StringBuilder path = new StringBuilder();
        URL[] urls = ((URLClassLoader) loader).getURLs();
        for (int i = 0; i < urls.length; i++) {
            try {
                path.append(new File(urls[i].toURI()).getPath()).append(File.pathSeparator);
            } catch (URISyntaxException e) {
                // Unchecked, so it leaves runForked(), which catches only I/O and interruption.
                throw new IllegalArgumentException(e);
            }
        }
        return path.toString();
    }

    /** The forked job: the worker kept in the file that the argument names. */
    public static void main(String[] args) throws Exception {
        ObjectInputStream in = new ObjectInputStream(new FileInputStream(args[0]));
        ti worker;
        try {
            worker = (ti) in.readObject();
        } finally {
            in.close();
        }
        // Cleared so that the child formats the files itself instead of forking again.
        worker.fork = false;
        worker.k();
        // The exit code carries the outcome back to runForked(): 0 without errors, 1 otherwise.
        System.exit(worker.errors == 0 ? 0 : 1);
    }

    /** Whether some files could not be formatted. */
    boolean n() {
        return errors != 0;
    }

    /** Whether the build fails when some files could not be formatted. */
    boolean f() {
        return failOnError;
    }

    List l() {
        return sources;
    }

    String m() {
        return history;
    }

    void a(int threads) {
        this.threads = threads;
    }

    void a(File dest) throws IOException {
        // Kept in canonical form; null clears the destination, so files are written in place.
        destDir = dest == null ? null : dest.getCanonicalFile();
    }

    void a(Set excludes) {
        this.excludes = excludes;
    }

    void a(String profile) {
        this.profile = profile;
    }

    void a(URL convention) {
        this.convention = convention;
    }

    void b(List sources) {
        this.sources = sources;
    }

    void b(Set includes) {
        this.includes = includes;
    }

    void b(String history) {
        this.history = history;
    }

    void b(File trackFile) {
        this.trackFile = trackFile;
    }

    void b(boolean fork) {
        this.fork = fork;
    }

    void c(String inputEncoding) {
        this.inputEncoding = inputEncoding;
    }

    void c(File logFile) {
        this.logFile = logFile;
    }

    void c(boolean test) {
        this.test = test;
    }

    void d(boolean backup) {
        this.backup = backup;
    }

    /** The convention as a file path or a URL. */
    void e(String convention) {
        // A string that is not a valid URL, such as conf/style.properties, falls back to a file:
        // URL built from the path.
        try {
            this.convention = new URL(convention);
        } catch (MalformedURLException e) {
            try {
                this.convention = new File(convention).toURI().toURL();
            } catch (MalformedURLException f) {
                throw new IllegalArgumentException(f);
            }
        }
    }

    void e(boolean repository) {
        this.repository = repository;
    }

    void f(String outputEncoding) {
        this.outputEncoding = outputEncoding;
    }

    void f(boolean javadoc) {
        this.javadoc = javadoc;
    }

    void g(boolean silent) {
        this.silent = silent;
    }

    void h(boolean failOnError) {
        this.failOnError = failOnError;
    }

    /** The lowest level logged, by its java.util.logging name (INFO, FINE, ...). */
    void i(String logLevel) {
        // Upper-cased first, so "fine" is accepted; an unknown name makes Level.parse throw
        // IllegalArgumentException.
        this.logLevel = Level.parse(logLevel.toUpperCase());
    }

    void i(boolean force) {
        this.force = force;
    }

    void j(String encoding) {
        // Sets the same encoding for reading and for writing.
        this.inputEncoding = encoding;
        this.outputEncoding = encoding;
    }

    void k(String fileFormat) {
        this.fileFormat = fileFormat;
    }
}
