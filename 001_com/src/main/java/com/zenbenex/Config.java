package com.zenbenex;

import java.awt.Window;

public class Config {
	public static boolean DEBUG;
	public static boolean TRACE;
	public static boolean bypass;
	public static boolean bypassChecks;
	public static int callCount;
	public static int checkLevel;
	public static int counter;
	public static boolean countingEnabled;
	public static boolean debug;
	public static int debugFlag;
	public static boolean dragFlag;
	public static boolean enabled;
	public static boolean flag;
	public static int flagCounter;
	public static boolean flagP;
	public static boolean flagT;
	public static int flags;
	public static int flowCounter;
	public static boolean flowFlag;
	public static boolean forceRedo;
	public static boolean halt;
	public static boolean legacyMode;
	public static int lenient;
	public static int level;
	public static int loopFlag;
	public static int mode;
	public static boolean passive;
	public static boolean priorityFlag;
	public static boolean refreshFlag;
	public static boolean rendererFlag;
	public static boolean singleStep;
	public static boolean skipDefaults;
	public static int toggleMode;

	/** Tells what the owner is doing: a record of the program's log (the messages view shows it). */
	static void showStatus(Config owner, String status) {
		EventBus.log.log(status);
	}

	/** Shows the error in a dialog over the owner, under the given title where there is one. */
	public static void showError(Window owner, String title, Throwable error) {
		ErrorDialogs dialog = ErrorDialogs.create(owner, error);
		if (title != null) {
			dialog.setTitle(title);
		}
		dialog.setVisible(true);
	}
}
