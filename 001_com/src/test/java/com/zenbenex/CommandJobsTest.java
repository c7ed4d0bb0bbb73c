/*
 * Exercises the source core's command tools and exceptions. Runner defines options for
 * CompilerRunner and runs in a second JVM for the failing case. Other tests cover ArchiveScanner
 * on a temp folder, TextLineParser diffs, and MatchCollector merging logged parse errors into a
 * copy of a file. ConnectionTeardown runs a failing job, and messages are checked for the
 * BaseException subclasses.
 */
package com.zenbenex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import app.core.BaseException;
import app.core.CompilerDefinition;
import app.core.Identifier;
import app.core.LogRecord;
import app.core.Sink;
import app.core.TableEntry;
import app.core.ValueTable;

/**
 * The source core's commands: CompilerRunner reads a command line against its options, ArchiveScanner scans a
 * folder's Java sources, TextLineParser compares two texts line by line; and the exceptions over BaseException.
 */
class CommandJobsTest {

	/** A command with a flag -v, an option -o/--out that takes a number, and --name that takes a text. */
	static class Runner extends CompilerRunner {
		@Override
		protected CompilerDefinition createCompiler() {
			// -v takes no value; -o/--out takes a value read as a Number; --name takes a text
			// under the short name " ".
			return new CompilerDefinition().add(new TableEntry("v", null, false, null))
					.add(new TableEntry("o", "out", true, Number.class)).add(new TableEntry(" ", "name", true, null));
		}

		/** Runs a command line that ends in an unknown option. */
		public static void main(String[] args) {
			// "-x" is not defined, and the test expects the process to end with exit code 1 before
			// the next line runs.
			new Runner().compile(new String[] { "-v", "-x" });
			System.out.println("not ended");
		}
	}

	@Test
	void compilerRunnerReadsTheCommandLineAgainstItsOptions() throws Exception {
		// "--out 12" becomes Long 12 and both "--name" values are kept. "--" ends option parsing,
		// so the later "-v" is a plain argument beside "a.java".
		ValueTable table = new Runner().compile(new String[] { "a.java", "-v", "--out", "12", "--name", "n1", "--name",
				"n2", "--", "-v" });
		assertTrue(table.hasKey('v'));
		assertFalse(table.hasKey("x"));
		assertNull(table.getFirst('v'));
		assertEquals(Long.valueOf(12), table.getValue('o'));
		assertArrayEquals(new String[] { "n1", "n2" }, table.getAll("name"));
		assertArrayEquals(new String[] { "a.java", "-v" }, table.toArray());

		// A separate JVM runs Runner.main because the unknown option ends that program, which
		// would end the test JVM too. Merging stderr lets the exception text be found in one
		// output.
		Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), Runner.class.getName()).redirectErrorStream(true).start();
		String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(1, process.waitFor(), "an unknown option ends the program with 1");
		assertTrue(output.contains("app.core.NamedException: -x"), output);
	}

	@Test
	void archiveScannerReadsTheJavaSourcesOfAFolder(@TempDir File dir) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out is captured to read what main prints and is restored in finally.
		System.setOut(new PrintStream(printed, true));
		try {
			ArchiveScanner.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertEquals("[]", printed.toString().trim(), "the hidden (blank) folder holds no file");

		App.start();
		Files.write(new File(dir, "A.java").toPath(), "class A { int a; }".getBytes(StandardCharsets.UTF_8));
		Files.write(new File(dir, "notes.txt").toPath(), "not } java".getBytes(StandardCharsets.UTF_8));
		// A valid A.java and a non-Java file give an empty list.
		assertEquals(Collections.emptyList(), ArchiveScanner.scanFiles(dir));
		Files.write(new File(dir, "B.java").toPath(), "class B { int }".getBytes(StandardCharsets.UTF_8));
		// B.java's error is on its first line.
		ParseException e = assertThrows(ParseException.class, () -> ArchiveScanner.scanFiles(dir));
		assertEquals(1, e.getLine());
	}

	@Test
	void textLineParserListsTheDifferencesOfTwoTexts() throws Exception {
		// " b" and "b" count as equal because lines are trimmed, which leaves two differences.
		LayoutSpec[] differences = new TextLineParser().parse("a\n b\nc\nd\ne", "a\nb\nX\nd\ne\nf\ng");
		assertEquals(Arrays.asList("2 2 2 2 2", "1 -1 -1 5 6"), Arrays.asList(text(differences[0]), text(differences[1])));
		assertEquals(2, differences.length, "trimmed lines are equal");

		TextLineParser parser = new TextLineParser();
		parser.setTrimLines(false);
		// With trimming off, three lines against "z" still produce a difference first.
		assertEquals("0 0 1 -1 -1", text(parser.parse("x\ny\nz", "z")[0]));
	}

	private static String text(LayoutSpec d) {
		// Shows a difference as kind, rows, columns, weight and depth, separated by spaces.
		return d.getKind() + " " + d.getRows() + " " + d.getColumns() + " " + d.getWeight() + " " + d.getDepth();
	}

	@Test
	void matchCollectorMergesTheMessagesLoggedAboutAFileIntoACopyOfIt(@TempDir File dir) throws Exception {
		File source = new File(dir, "A.java");
		Files.write(source.toPath(), "class A {\n  int x = 1 +;\n}\n".getBytes(StandardCharsets.UTF_8));
		ParseException error = assertThrows(ParseException.class, () -> new ScriptParser().parse(new FileEntry(source)));
		MatchCollector collector = new MatchCollector();
		Identifier log = Identifier.fromName("matches");
		log.addHandler(new Sink() {
			@Override
			public void handle(LogRecord record) {
				collector.onRecord(record);
			}
		});
		log.error(error);
		// A record with no file position is not merged into the copy.
		log.log("no position");
		File target = new File(dir, "out/A.java");
		// The error's message goes in after its line, prefixed with "// ".
		collector.flushFile(source, target, "// ");
		assertEquals(Arrays.asList("class A {", "  int x = 1 +;", "// " + error.getMessage(), "}"),
				Files.readAllLines(target.toPath()));
		// the messages are merged once
		assertTrue(target.delete());
		// The messages were used by the first flush, so a second flush writes no file.
		collector.flushFile(source, target, "// ");
		assertFalse(target.exists());
	}

	@Test
	void connectionTeardownTellsWhatItRunsAndLetsGoOfTheJobWhenItFails(@TempDir File dir) throws Exception {
		List<String> records = new ArrayList<String>();
		Sink sink = new Sink() {
			@Override
			public void handle(LogRecord record) {
				records.add(record.getLevel() + " " + record.getMessage());
			}
		};
		List<String> done = new ArrayList<String>();
		Job job = new Job() {
			@Override
			public void execute() throws Exception {
				done.add("execute");
				throw new IOException();
			}

			@Override
			public void cleanUp() {
				done.add("cleanUp");
			}

			@Override
			public String toString() {
				return "job";
			}
		};
		// The handler is removed in finally so later tests on EventBus.log do not feed this list.
		EventBus.log.addHandler(sink);
		try {
			// execute throws IOException, yet cleanUp still runs, and an INFO and an ERROR record
			// name the folder.
			new ConnectionTeardown(new Config(), new FileEntry(dir), job).run();
		} finally {
			EventBus.log.removeHandler(sink);
		}
		assertEquals(Arrays.asList("execute", "cleanUp"), done);
		// the texts after the workspace's name are hidden (blank)
		assertEquals(Arrays.asList("INFO " + dir, "ERROR " + dir + "job"), records);
	}

	@Test
	void theExceptionsOverBaseExceptionCarryTheirOwnMessage() {
		BaseException[] thrown = { new CharacterException('x'), new CodedException(42), new MessageException2("d"),
				new ValidationException("d") };
		assertEquals(Arrays.asList("x", "42", "", ""),
				Arrays.asList(thrown[0].getMessage(), thrown[1].getMessage(), thrown[2].getMessage(), thrown[3].getMessage()));
		// A null argument to ValidationException throws NullPointerException.
		assertThrows(NullPointerException.class, () -> new ValidationException(null));
	}
}
