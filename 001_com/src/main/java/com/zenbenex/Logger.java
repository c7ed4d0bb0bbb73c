package com.zenbenex;

import app.core.Identifier;

/**
 * The program's logger, made by this class in the logger repository; {@link #log} is the one that the
 * program logs through.
 */
public class Logger extends Identifier {

	public static final Logger log = (Logger) Identifier.fromNameWith(Logger.class.getName(), Logger::new);

	Logger(String name) {
		super(name);
	}
}
