package com.zenbenex;

/**
 * What an {@link EventAction} is performed in. The action reads nothing of it yet: no class of the program
 * performs an EventAction.
 */
public interface ActionContext {
}
