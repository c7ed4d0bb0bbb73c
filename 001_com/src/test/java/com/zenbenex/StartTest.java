/*
 * Runs the program once per test in a JVM of its own, with StartDriver as the main class and the
 * test's steps as its arguments, then checks the exit status and the "name=value" lines in the
 * output. Each test gets its own temporary home folder, so settings stored by one run can be read
 * by a later run in the same test, and never by another test. A run that has not ended after 60
 * seconds is killed and counts as exit -1.
 */
package com.zenbenex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The program's start: each run is a process of its own (closing the window ends the program), started through
 * Scheduler.main by {@link StartDriver} with the user's home folder in a temporary folder.
 */
class StartTest {

	/**
	 * Passed to each run as user.home, so the prefs.xml file that the close test reads is written
	 * under this folder.
	 */
	@TempDir
	Path home;

	@Test
	void startOpensTheSettingsWindowWithItsTreeOfPagesAndThePreviewBesideIt() throws Exception {
		// "show" prints the tree's row count, the first node's class and whether a 600-wide
		// preview shows to the right of the main window; "get" prints the stored value.
		Run run = run("show", "get");
		assertEquals(0, run.exit, run.output);
		assertTrue(run.output.contains("rows=24\n"), run.output);
		assertTrue(run.output.contains("page=PathHolder\n"), run.output);
		assertTrue(run.output.contains("preview=true\n"), run.output);
		// the settings start from their defaults; the keys are blank and equal, so the first default stands
		assertTrue(run.output.contains("value=false\n"), run.output);
	}

	@Test
	void aRightClickOnAPagesTextFieldOpensItsEditMenu() throws Exception {
		Run run = run("select", "popup");
		assertEquals(0, run.exit, run.output);
		// cut, copy, paste and select all are found by their hidden names: the menu holds the delete item
		assertTrue(run.output.contains("popup=1\n"), run.output);
	}

	@Test
	void theFallbackPagesBrowseButtonPutsTheFileChosenIntoItsPathField() throws Exception {
		File chosen = Files.createFile(home.resolve("chosen.java")).toFile();
		// The driver hands the text after "browse=" to the chooser, clicks OK and prints the
		// page's field once it is not empty.
		Run run = run("select", "browse=" + chosen);
		assertEquals(0, run.exit, run.output);
		assertTrue(run.output.contains("field=" + chosen.getAbsolutePath() + "\n"), run.output);
	}

	@Test
	void theDeveloperKeysTourThePagesAndTheHiddenFileNameStopsTheExport() throws Exception {
		// The driver waits until at least 24 selection events have fired and row 0 is selected
		// again, so "24 0" means no extra selections.
		Run run = run("select", "tour");
		assertEquals(0, run.exit, run.output);
		// each of the other 23 pages shown and its node selected, then the first node selected again
		assertTrue(run.output.contains("toured=24 0\n"), run.output);
		// the export file's name is hidden (blank): it names the root folder, which takes no pictures
		assertTrue(run.output.contains("java.io.FileNotFoundException: / (Is a directory)"), run.output);
	}

	@Test
	void closingTheWindowKeepsTheSettingsAndEndsTheProgram() throws Exception {
		// After "close" the driver sleeps 20 s, then prints ended=false and exits with 3, so exit
		// 0 means the program ended the process itself within that time.
		Run run = run("put=kept", "close");
		assertEquals(0, run.exit, run.output);
		String kept = new String(Files.readAllBytes(home.resolve(".java/.userPrefs/com/zenbenex/prefs.xml")),
				StandardCharsets.UTF_8);
		assertTrue(kept.contains("value=\"kept\""), kept);
	}

	@Test
	void startingAgainRestoresTheSettings() throws Exception {
		// Both runs use this test's home folder, so the second run reads what the first stored.
		assertEquals(0, run("put=kept", "close").exit);
		Run again = run("get");
		assertEquals(0, again.exit, again.output);
		assertTrue(again.output.contains("value=kept\n"), again.output);
	}

	/**
	 * substring(7) strips "source=" and gives the text the preview starts with, as the cancel test
	 * uses it.
	 */
	private static final String SOURCE = "source=class A{int f(){return 1+2;}}";

	// the printers' settings, each read under the one (blank) key: "true" spaces the operators, others do not
	private static final String SPACED = "preview=class A {|    int|    f() {|        return 1 + 2;|    }|}|";
	/**
	 * The driver prints newlines as '|', so the final '|' is the formatted text's last newline.
	 */
	private static final String PLAIN = "preview=class A {|    int f() {|        return 1+2;|    }|}|";

	@Test
	void selectingAPageShowsItAndFormatsThePreviewByTheSettings() throws Exception {
		Run run = run(SOURCE, "select", "preview");
		assertEquals(0, run.exit, run.output);
		assertTrue(run.output.contains("shown=SliderPanel\nbeside=true\n"), run.output);
		assertTrue(run.output.contains(PLAIN + "\n"), run.output);
	}

	@Test
	void thePreviewsExportWritesTheSettingsIntoTheFileChosenItsSaveAgainUntilItsCloseKey() throws Exception {
		String file = home.resolve("settings.properties").toString();
		// Expected trace: the export enables save and writes false; slide=40 shows label 40; save
		// rewrites the file with 40; Ctrl+W disables save.
		Run run = run("export=" + file, "slide=40", "save", "ctrl-w");
		assertEquals(0, run.exit, run.output);
		assertTrue(run.output.contains("save=true\nfile=[false]\nlabel=40\nfile=[40]\nsave=false\n"), run.output);
	}

	@Test
	void anExportIntoAPlaceThatCannotBeWrittenShowsItsErrorAndDisablesSave() throws Exception {
		// The home folder is a directory, so the second export fails: the error dialog is disposed
		// and save ends disabled.
		Run run = run("export=" + home.resolve("settings.properties"), "refused=" + home);
		assertEquals(0, run.exit, run.output);
		assertTrue(run.output.contains("save=true\nfile=[false]\nsave=false\n"), run.output);
	}

	@Test
	void thePreviewsResetPutsTheDefaultsBackAndFormatsThePreviewAgain() throws Exception {
		Run run = run("put=true", SOURCE, "press=StatusAction", "preview", "get");
		assertEquals(0, run.exit, run.output);
		assertTrue(run.output.contains(PLAIN + "\nvalue=false\n"), run.output);
	}

	@Test
	void theFormatWithProgressFormatsThePreviewAndClosingItsDialogLeavesTheTextAsItWas() throws Exception {
		// "cancel" holds the item sink's lock so the worker blocks, closes the progress dialog,
		// then joins the worker; the later press, without the lock, formats to PLAIN.
		Run run = run(SOURCE, "cancel", "press=ProgressAction", "preview");
		assertEquals(0, run.exit, run.output);
		assertTrue(run.output.contains("cancelled=" + SOURCE.substring(7) + "\n" + PLAIN + "\n"), run.output);
	}

	@Test
	void aPagesCheckBoxIsAppliedAndThePreviewFormattedAgain() throws Exception {
		Run run = run(SOURCE, "page=plain", "preview", "click", "preview", "get");
		assertEquals(0, run.exit, run.output);
		assertTrue(run.output.contains(PLAIN + "\n" + SPACED + "\nvalue=true\n"), run.output);
	}

	@Test
	void aCheckBoxWithItsBlankSettingsKeyStopsTheHandler() throws Exception {
		// the key's client property is the one the handler skips on, both blank: no apply, no refresh
		Run run = run(SOURCE, "page=keyed", "preview", "put=true", "click", "preview", "get");
		assertEquals(0, run.exit, run.output);
		assertTrue(run.output.contains(PLAIN + "\n" + PLAIN + "\nvalue=true\n"), run.output);
	}

	@Test
	void theSliderSetsTheSettingFormatsThePreviewAndItsValueShowsUntilItRests() throws Exception {
		// put=true makes the first preview SPACED; the slider then stores 40 and formats PLAIN;
		// "cleared" waits until the label is empty.
		Run run = run("put=true", SOURCE, "select", "preview", "slide=40", "preview", "get", "cleared");
		assertEquals(0, run.exit, run.output);
		assertTrue(run.output.contains(SPACED + "\nlabel=40\n" + PLAIN + "\nvalue=40\nlabel=\n"), run.output);
	}

	@Test
	void aTextThatDoesNotReadKeepsItsTextWithTheCaretAtTheErrorAndTheMessageInTheStatus() throws Exception {
		Run run = run("source=class A {\n int f( {\n}", "select", "caret", "preview");
		assertEquals(0, run.exit, run.output);
		assertTrue(run.output.contains("status=2:9: "), run.output);
		assertTrue(run.output.contains("caret=18\npreview=class A {| int f( {|}\n"), run.output);
	}

	/**
	 * Starts the same Java as this JVM, with its class path, opening sun.awt and sun.swing to
	 * unnamed modules and passing awt.robot.gtk on (default "true").
	 */
	private Run run(String... steps) throws Exception {
		List<String> command = new ArrayList<>(List.of(System.getProperty("java.home") + File.separator + "bin"
				+ File.separator + "java", "--add-exports", "java.desktop/sun.awt=ALL-UNNAMED", "--add-exports",
				"java.desktop/sun.swing=ALL-UNNAMED", "-Duser.home=" + home,
				"-Dawt.robot.gtk=" + System.getProperty("awt.robot.gtk", "true"), "-cp",
				System.getProperty("java.class.path"), StartDriver.class.getName()));
		command.addAll(List.of(steps));
		// Standard error is merged into the output, so stack traces such as the tour test's
		// FileNotFoundException can be matched.
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		boolean ended = process.waitFor(60, TimeUnit.SECONDS);
		if (!ended) {
			process.destroyForcibly();
		}
		String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		return new Run(ended ? process.exitValue() : -1, output);
	}

	private static final class Run {

		final int exit;
		final String output;

		Run(int exit, String output) {
			this.exit = exit;
			this.output = output;
		}
	}
}
