/*
 * Runs the plugin's zenbenex:format goal through Maven Invoker on throwaway projects and checks
 * the exit code, the captured output and the files left on disk. Each test calls project() to wipe
 * and recreate its own directory under target/it with a pom that carries the plugin configuration
 * under test. It then calls source() to put files into package a, and maven() to run the goal
 * offline. The plugin version and local repository come from the it.version and it.repository
 * system properties, so both must be set before the tests run. Distinct project names keep the
 * tests from sharing directories.
 */
package com.zenbenex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.apache.maven.shared.invoker.DefaultInvocationRequest;
import org.apache.maven.shared.invoker.DefaultInvoker;
import org.apache.maven.shared.invoker.InvocationOutputHandler;
import org.apache.maven.shared.invoker.InvocationRequest;
import org.junit.jupiter.api.Test;

/**
 * The format goal run by Maven (offline, on the local repository that the build fills under target/) on small
 * projects that each test writes: a plugin configuration and a few sources under src/main/java.
 */
class FormatGoalIT {
	/** A valid source, laid out badly. */
	private static final String GOOD = "package a;class A{int x;void f(){x=1;}}\n";
	/** GOOD as the goal lays it out. */
	private static final String LAID_OUT = "package a;\n\nclass A {\n    int x;\n\n    void f() {\n        x=1;\n    }\n}\n";
	/** A source that does not parse. */
	private static final String BAD = "package a;class B{void f({}\n";

	@Test
	void theGoalLaysOutTheSources() throws Exception {
		File dir = project("format", "");
		File good = source(dir, "A.java", GOOD);
		assertEquals(0, maven(dir).exitCode);
		// Without destDir the laid-out text replaces the source in place.
		assertEquals(LAID_OUT, read(good));
	}

	@Test
	void skipDoesNothing() throws Exception {
		File dir = project("skip", "<skip>true</skip><failOnError>true</failOnError>");
		File bad = source(dir, "B.java", BAD);
		assertEquals(0, maven(dir).exitCode);
		assertEquals(BAD, read(bad));
	}

	@Test
	void testModeLeavesTheFilesUnchanged() throws Exception {
		File dir = project("test", "<test>true</test><backup>true</backup>");
		File good = source(dir, "A.java", GOOD);
		assertEquals(0, maven(dir).exitCode);
		assertEquals(GOOD, read(good));
		// backup is on here, yet no .bak appears, so test mode writes neither the result nor a
		// backup.
		assertFalse(new File(good.getPath() + ".bak").exists());
	}

	@Test
	void destDirTakesTheResults() throws Exception {
		// Maven resolves the property inside the generated pom, so results go to target/formatted
		// under the project.
		File dir = project("destdir", "<destDir>${project.build.directory}/formatted</destDir>");
		File good = source(dir, "A.java", GOOD);
		assertEquals(0, maven(dir).exitCode);
		assertEquals(GOOD, read(good));
		// The package directory a/ under the source root is kept below destDir, while the source
		// itself stays as written.
		assertEquals(LAID_OUT, read(new File(dir, "target/formatted/a/A.java")));
	}

	@Test
	void backupKeepsTheOriginals() throws Exception {
		File dir = project("backup", "<backup>true</backup>");
		File good = source(dir, "A.java", GOOD);
		assertEquals(0, maven(dir).exitCode);
		assertEquals(GOOD, read(new File(good.getPath() + ".bak")));
		assertEquals(LAID_OUT, read(good));
	}

	@Test
	void aFileThatDoesNotParseFailsTheBuildOnlyWithFailOnError() throws Exception {
		// Two threads over one good and one bad file; the bad one must still be reported by name
		// with its line, 1, since each source is a single line.
		File dir = project("fail", "<failOnError>true</failOnError><threads>2</threads>");
		source(dir, "A.java", GOOD);
		source(dir, "B.java", BAD);
		Result result = maven(dir);
		assertNotEquals(0, result.exitCode);
		assertTrue(result.output.contains("B.java:1:"), result.output);

		// Same bad source without failOnError: the error does not change the exit code.
		dir = project("nofail", "<failOnError>false</failOnError>");
		source(dir, "B.java", BAD);
		assertEquals(0, maven(dir).exitCode);
	}

	@Test
	void aForkedRunFormatsAndReportsItsErrors() throws Exception {
		File dir = project("fork", "<fork>true</fork><environment><FOO>bar</FOO></environment>"
				+ "<failOnError>true</failOnError>");
		File good = source(dir, "A.java", GOOD);
		source(dir, "B.java", BAD);
		Result result = maven(dir);
		assertNotEquals(0, result.exitCode);
		assertTrue(result.output.contains("B.java:1:"), result.output);
		// The good file is laid out even though the forked run fails on the bad one.
		assertEquals(LAID_OUT, read(good));
	}

	/** A new project under target/it with the plugin configured as given. */
	private static File project(String name, String configuration) throws IOException {
		// The path is made absolute against the working directory so the invoker's base directory
		// and the later reads name the same files.
		File dir = new File("target/it", name).getAbsoluteFile();
		if (dir.exists()) {
			// Reverse path order puts children before their parents, so each directory is empty
			// when File.delete reaches it; a non-empty one would not be deleted.
			Files.walk(dir.toPath()).map(java.nio.file.Path::toFile).sorted(Collections.reverseOrder())
					.forEach(File::delete);
		}
		dir.mkdirs();
		write(new File(dir, "pom.xml"), "<project xmlns=\"http://maven.apache.org/POM/4.0.0\">"
				+ "<modelVersion>4.0.0</modelVersion><groupId>it</groupId><artifactId>" + name
				+ "</artifactId><version>1</version><build><plugins><plugin><groupId>com.zenbenex</groupId>"
				+ "<artifactId>zenbenex-maven-plugin</artifactId><version>" + System.getProperty("it.version")
				+ "</version><configuration>" + configuration + "</configuration></plugin></plugins></build>"
				+ "</project>\n");
		return dir;
	}

	private static File source(File project, String name, String text) throws IOException {
		File file = new File(project, "src/main/java/a/" + name);
		file.getParentFile().mkdirs();
		write(file, text);
		return file;
	}

	private static void write(File file, String text) throws IOException {
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	private static String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	private static Result maven(File dir) throws Exception {
		// Output and error lines share this one buffer, so the assertions on "B.java:1:" find the
		// report whichever stream carries it.
		final StringBuffer output = new StringBuffer();
		InvocationOutputHandler handler = new InvocationOutputHandler() {
			public void consumeLine(String line) {
				output.append(line).append('\n');
			}
		};
		InvocationRequest request = new DefaultInvocationRequest();
		request.setBaseDirectory(dir);
		request.setGoals(Collections.singletonList("zenbenex:format"));
		request.setInteractive(false);
		// Offline: plugin and dependencies must already be in the repository set below, since
		// nothing is downloaded.
		request.setOffline(true);
		request.setLocalRepositoryDirectory(new File(System.getProperty("it.repository")));
		request.setOutputHandler(handler);
		request.setErrorHandler(handler);
		// A nonzero exit code means the build failed; exceptions raised while starting Maven
		// propagate to the test.
		int exitCode = new DefaultInvoker().execute(request).getExitCode();
		return new Result(exitCode, output.toString());
	}

	private static final class Result {
		final int exitCode;
		final String output;

		Result(int exitCode, String output) {
			this.exitCode = exitCode;
			this.output = output;
		}
	}
}
