/*
 * Implements the Maven goal "format": each annotated setter either stores a value in a field or
 * passes it, sometimes after filtering, to the shared worker object. execute() then fills in
 * sources and classpath from the project when none were configured, optionally runs a nested Maven
 * build, and finally calls worker.k(). The nested build is given propertyKey as a property, and
 * execute() returns at once whenever isPropertySet() is true. Every message and key the class uses
 * comes from the strings table built once in the static initializer.
 */
package com.zenbenex;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.maven.artifact.DependencyResolutionRequiredException;
import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.plugins.annotations.Mojo;
import org.apache.maven.plugins.annotations.Parameter;
import org.apache.maven.plugins.annotations.ResolutionScope;
import org.apache.maven.project.MavenProject;
import org.apache.maven.shared.invoker.DefaultInvocationRequest;
import org.apache.maven.shared.invoker.DefaultInvoker;
import org.apache.maven.shared.invoker.InvocationRequest;
import org.apache.maven.shared.invoker.InvocationResult;
import org.apache.maven.shared.invoker.Invoker;
import org.apache.maven.shared.invoker.MavenInvocationException;
import org.codehaus.plexus.logging.LogEnabled;
import org.codehaus.plexus.logging.Logger;

/**
 * Compile-scope dependency resolution is requested so that project.getCompileClasspathElements()
 * in resolveClasspath() can succeed.
 */
@Mojo(name = "format", requiresDependencyResolution = ResolutionScope.COMPILE)
public class FormatMojo extends AbstractMojo implements LogEnabled {

    /** Checked by execute() and set on the nested Maven build. */
    private static final String propertyKey;

    /**
     * The Plexus container injects this logger; runMaven() passes it to the output handler and the
     * invoker adapter, so it must be set before execute() runs with compile turned on.
     */
    public void enableLogging(Logger logger){
        this.logger = logger;
    }

    public void execute() throws MojoExecutionException {
        // This check comes before the skip check, so a run where the property is set logs nothing.
        if (isPropertySet()) {
            return;
        }
        if (skip) {
            getLog().info(strings[1]);
            return;
        }
        // Sources are filled in before the classpath and before the nested build, so an empty
        // configured source list falls back to the project's compile source roots.
        ensureSources();
        resolveClasspath();
        if (compile) {
            runMaven();
        }
        worker.k();
        // The build fails only when worker.n() and worker.f() are both true; either one false lets
        // execute() end normally.
        if (worker.n()) {
            if (worker.f()) {
                throw new MojoExecutionException(
                strings[0]);
            }
        }
    }

    @Parameter
    public void setBackup(boolean backup) {
        worker.d(backup);
    }

    @Parameter
    public void setClasspathElements(List list) {
        // Each string becomes a File as given; resolveClasspath() later replaces the list with the
        // project's classpath only if it ends up empty.
        classpathElements = toFiles(list);
    }

    @Parameter
    public void setCompile(boolean compile) {
        this.compile = compile;
    }

    @Parameter
    public void setCompileSourceRoots(List list) {
        worker.b(toFiles(list));
    }

    @Parameter
    public void setConvention(String path) {
        if (isUnset(path)) {
            return;
        }
        // A value starting with the prefix in strings[12] has that prefix removed and is looked up
        // as a classpath resource relative to this class; if the resource is missing, an
        // IllegalArgumentException naming the path is thrown.
        if (path.startsWith(strings[12])) {
            path = "" + path.substring(strings[12].length());
            URL resource = getClass().getResource(path);
            if (resource != null) {
                worker.a(resource);
                return;
            } else {
                throw new IllegalArgumentException(
                strings[10] +
                path + strings[9] +
                strings[11]);
            }
        }
        // Any other non-unset value is passed to the worker as a plain string.
        worker.e(path);
    }

    @Parameter
    public void setDestDir(File dest)
        throws IOException {
        // A file whose name equals strings[8], the entry isUnset() compares against, is ignored,
        // the same as an unset string value.
        if (dest != null && dest.getName().equals(strings[8])) {
            return;
        }
        worker.a(dest);
    }

    @Parameter
    public void setEncoding(String encoding) {
        if (isUnset(encoding)) {
            return;
        }
        worker.j(encoding);
    }

    @Parameter
    public void setEnvironment(Map map) {
        this.environment = map;
    }

    @Parameter
    public void setExcludes(List elements) {
        // Copying into a HashSet drops duplicate patterns and throws a NullPointerException for a
        // null list.
        worker.a(new HashSet(elements));
    }

    @Parameter
    public void setFailOnError(boolean failOnError) {
        worker.h(failOnError);
    }

    @Parameter
    public void setFileFormat(String value) {
        worker.k(value);
    }

    @Parameter
    public void setForce(boolean force) {
        worker.i(force);
    }

    @Parameter
    public void setFork(boolean fork) {
        worker.b(fork);
    }

    @Parameter
    public void setHistory(String value) {
        if (isUnset(value)) {
            return;
        }
        worker.b(value);
    }

    @Parameter
    public void setIncludes(List elements) {
        // Uses the same HashSet copy as setExcludes, but passes the result to worker.b instead of
        // worker.a.
        worker.b(new HashSet(elements));
    }

    @Parameter
    public void setInputEncoding(String encoding) {
        if (isUnset(encoding)) {
            return;
        }
        worker.c(encoding);
    }

    @Parameter
    public void setJavadoc(boolean javadoc) {
        worker.f(javadoc);
    }

    @Parameter
    public void setLogFile(File file) {
        if (file != null && file.getName().equals(strings[8])) {
            return;
        }
        worker.c(file);
    }

    @Parameter
    public void setLogLevel(String level) {
        if (isUnset(level)) {
            return;
        }
        worker.i(level);
    }

    @Parameter
    public void setOutputEncoding(String encoding) {
        if (isUnset(encoding)) {
            return;
        }
        worker.f(encoding);
    }

    @Parameter
    public void setProfile(String value) {
        if (isUnset(value)) {
            return;
        }
        worker.a(value);
    }

    @Parameter(defaultValue = "${project}", readonly = true, required = true)
    public void setProject(MavenProject project) {
        this.project = project;
    }

    @Parameter
    public void setRepository(boolean value) {
        worker.e(value);
    }

    @Parameter
    public void setSilent(boolean silent) {
        worker.g(silent);
    }

    @Parameter
    public void setSkip(boolean skip) {
        this.skip = skip;
    }

    /**
     * When no sources are set, the compile source roots are used instead.
     */
    @Parameter
    public void setSources(List<String> sources) {
        // Null entries are skipped rather than turned into Files, so a list holding only nulls
        // counts as empty.
        List list = new ArrayList(sources.size());
        for (String string : sources) {
            if (string != null) {
                list.add(new File(string));
            }
        }
        // An empty result leaves the worker unchanged, which lets ensureSources() fall back to the
        // compile source roots.
        if (list.isEmpty()) {
            return;
        }
        worker.b(list);
    }

    @Parameter
    public void setTest(boolean test) {
        worker.c(test);
    }

    @Parameter
    public void setThreads(int threads) {
        // Values below 1 are rejected; for example, 0 throws with the strings[14] message followed
        // by 0.
        if (threads < 1) {
            throw new IllegalArgumentException(
            strings[14] +
            threads);
        }
        worker.a(threads);
    }

    @Parameter
    public void setTrackFile(File file) {
        if (file != null && file.getName().equals(strings[8])) {
            return;
        }
        worker.b(file);

        // After the track file is set, the string strings[15] is passed to worker.b only when
        // worker.m() is still null, so a value set earlier through setHistory is kept.
        if (worker.m() == null) {
            worker.b(strings[15]);
        }
    }

    /**
     * Runs one nested Maven build in the project base directory with the inherited shell
     * environment and a single goal, strings[4].
     */
    private void runMaven() throws MojoExecutionException {
        getLog().info(strings[6]);

        Properties properties = new Properties();
        // Setting this property on the nested build is what execute() checks through
        // isPropertySet() before doing any work.
        properties.put(propertyKey, strings[2]);

        InvocationRequest request = new DefaultInvocationRequest();
        request.setBaseDirectory(project.getBasedir());
        request.setDebug(logger.isDebugEnabled());
        request.setShellEnvironmentInherited(true);
        request.setGoals(Collections.singletonList(strings[4]));
        request.setProperties(properties);
        request.setFailureBehavior(strings[5]);
        request.setShowErrors(false);
        request.setDebug(false);

        // One handler receives both standard output and standard error of the nested build.
        tc handler = new tc(logger);

        Invoker invoker = new DefaultInvoker();
        invoker.setLogger(new InvokerLoggerAdapter(logger));
        invoker.setOutputHandler(handler);
        invoker.setErrorHandler(handler);

        try {
            // Three outcomes count as failure: an execution exception, a non-zero exit code, or a
            // MavenInvocationException. Each one calls handler.a() before throwing.
            InvocationResult result = invoker.execute(request);
            if (result.getExecutionException() != null) {
                handler.a();
                throw new MojoExecutionException(
                strings[3],
                result.getExecutionException());
            }
            if (result.getExitCode() != 0) {
                handler.a();
                throw new MojoExecutionException(
                strings[3]);
            }
        } catch (MavenInvocationException e) {
            handler.a();
            throw new MojoExecutionException(
            strings[7], e);
        }
    }

    /**
     * A null element throws a NullPointerException from the File constructor, unlike setSources,
     * which skips nulls.
     */
    private List<File> toFiles(List<String> list) {
        List files = new ArrayList(list.size());
        for (String string : list) {
            files.add(new File(string));
        }
        return files;
    }

    private void resolveClasspath() throws MojoExecutionException {
        // The project classpath is used only when no classpath elements were configured;
        // resolution failures are rethrown with the strings[13] message.
        if (classpathElements.isEmpty()) {
            try {
                classpathElements = project.getCompileClasspathElements();
            } catch (DependencyResolutionRequiredException e) {
                throw new MojoExecutionException(strings[13], e);
            }
        }
    }

    private void ensureSources() {
        // Calls setSources with the project's compile source roots only when worker.l() is empty,
        // so configured sources always take priority.
        if (worker.l().isEmpty()) {
            setSources(project.getCompileSourceRoots());
        }
    }

    private boolean isPropertySet() {
        return SystemProperties.isPropertyTrue(propertyKey, false);
    }

    /**
     * Treats a null value, or one whose toString() equals strings[8], as not configured; the
     * setters that use it then return without touching the worker.
     */
    private boolean isUnset(Object obj) {
        return obj == null || strings[8].equals(obj.toString());
    }

    private Logger logger;
    private Map environment;
    private boolean skip;

    private boolean compile;

    private MavenProject project;

    /**
     * Starts as an empty list, so resolveClasspath() can call isEmpty() even when no setter ran.
     */
    private List classpathElements = Collections.emptyList();

    /**
     * Created once per mojo with a reference back to this instance; every setter and execute()
     * share it.
     */
    private final ti worker = new ti(this);

    /**
     * Static accessors give package classes access to the worker and the environment map without
     * making the fields public.
     */
    static ti getWorker(FormatMojo x0){
        return x0.worker;
    }

    static Map getEnvironment(FormatMojo x0) {
        return x0.environment;
    }

    public static boolean sourcesEmptied;

    private static final String[] strings;
    // Decodes the string table; the first entry decoded is the property key.
    static {
        // Each pass XORs every character of str with a key chosen by position modulo 5; for
        // example, position 7 gives 7 % 5 = 2 and uses 38. The result is then interned.
        String[] decoded = new String[16];
        String[] array = decoded;
        int index = 0;
        int key = 15;
        String str = "";
        String property = null;
        decode:
        for (;;) {
            int current = key;
            char[] data = str.toCharArray();
            int length = data.length;
            int j = 0;
            while (j < length) {
                char c = data[j];
                int m;
                switch (j % 5) {
                case 0:
                    m = 27;
                    break;
                case 1:
                    m = 13;
                    break;
                case 2:
                    m = 38;
                    break;
                case 3:
                    m = 17;
                    break;
                default:
                    m = 7;
                }
                data[j] = (char) (c ^ m);
                j++;
            }
            String decrypted = new String(data);
            decrypted = decrypted.intern();
            // The key variable works as a state machine: 15 stores the property, -1 falls through
            // to default and fills index 0, cases 0 to 13 fill indices 1 to 14, and case 14 fills
            // index 15 and exits, which gives 16 table entries.
            switch (current) {
            case 0:
                array[index] = decrypted;
                array = decoded;
                index = 2;
                key = 1;
                str = "";
                break;
            case 1:
                array[index] = decrypted;
                array = decoded;
                index = 3;
                key = 2;
                str = "";
                break;
            case 2:
                array[index] = decrypted;
                array = decoded;
                index = 4;
                key = 3;
                str = "";
                break;
            case 3:
                array[index] = decrypted;
                array = decoded;
                index = 5;
                key = 4;
                str = "";
                break;
            case 4:
                array[index] = decrypted;
                array = decoded;
                index = 6;
                key = 5;
                str = "";
                break;
            case 5:
                array[index] = decrypted;
                array = decoded;
                index = 7;
                key = 6;
                str = "";
                break;
            case 6:
                array[index] = decrypted;
                array = decoded;
                index = 8;
                key = 7;
                str = "";
                break;
            case 7:
                array[index] = decrypted;
                array = decoded;
                index = 9;
                key = 8;
                str = "";
                break;
            case 8:
                array[index] = decrypted;
                array = decoded;
                index = 10;
                key = 9;
                str = "";
                break;
            case 9:
                array[index] = decrypted;
                array = decoded;
                index = 11;
                key = 10;
                str = "";
                break;
            case 10:
                array[index] = decrypted;
                array = decoded;
                index = 12;
                key = 11;
                str = "";
                break;
            case 11:
                array[index] = decrypted;
                array = decoded;
                index = 13;
                key = 12;
                str = "";
                break;
            case 12:
                array[index] = decrypted;
                array = decoded;
                index = 14;
                key = 13;
                str = "";
                break;
            case 13:
                array[index] = decrypted;
                array = decoded;
                index = 15;
                key = 14;
                str = "";
                break;
            case 14:
                array[index] = decrypted;
                break decode;
            case 15:
                property = decrypted;
                key = -1;
                str = "";
                break;
            default:
                array[index] = decrypted;
                array = decoded;
                index = 1;
                key = 0;
                str = "";
            }
        }
        strings = decoded;
        propertyKey = property;
    }
}
