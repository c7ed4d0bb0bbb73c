package com.zenbenex;

import java.awt.Window;

import app.core.Node3;

/**
 * The obfuscator's flags (static, left at 0/false), and the base of an editor frame (AbstractFrame): its window,
 * the hooks run when it opens and is disposed, and the text changes and events handed to it later (DeferredAction,
 * EventRunnable).
 */
public abstract class Flags {
	public static boolean BYPASS;
	public static int DEBUG_LEVEL;
	public static boolean SINGLETON_ENABLED;
	public static boolean TRACE_ALL;
	public static boolean USE_ALTERNATE_PATH;
	public static boolean USE_FAST_PATH;
	public static boolean active;
	public static boolean alternate;
	public static boolean bypass;
	public static int bufferFlag;
	public static boolean cacheSwitch;
	public static boolean check;
	public static boolean checkFlag;
	public static boolean compact;
	public static boolean controlFlag;
	public static int counter;
	public static boolean debug;
	public static int debugMode;
	public static int depth;
	public static boolean earlyExit;
	public static boolean enabled;
	public static boolean factorySwitch;
	public static int filterState;
	public static boolean fixedFontSize;
	public static int flag;
	public static int flowState;
	public static int formatPass;
	public static boolean initFlag;
	public static boolean inverted;
	public static int labelFlag;
	public static int layoutState;
	public static int level;
	public static int listState;
	public static int mode;
	public static boolean parseFlag;
	public static int primary;
	public static int quiet;
	public static boolean reentered;
	public static int secondary;
	public static int segmentState;
	public static boolean singlePass;
	public static boolean skipFill;
	public static boolean skipUpdates;
	public static int state;
	public static int step;
	public static boolean strict;
	public static boolean strictMode;
	public static int switchMode;
	public static boolean toggle;
	public static boolean traceAlternate;
	public static int treeState;
	public static boolean verbose;
	public static int version;

	/** @param listener the frame's panel listener; nothing reads it */
	protected Flags(PanelListener listener) {
	}

	protected abstract Window getWindow();

	protected abstract void onOpen();

	protected abstract void onDispose();

	abstract void handle(TextState state, Workspace2 workspace, Session session);

	/** Applies what the event does to the tree read for it, over the range of the text. */
	abstract void apply(Event2 event, Node3 root, TextState state, String text, boolean enabled, IntPair range);
}
