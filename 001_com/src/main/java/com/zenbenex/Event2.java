package com.zenbenex;

/**
 * Something that a source is read for, known by its title (Session.read names the tree it reads after it).
 */
public interface Event2 {
	String getTitle();
}
