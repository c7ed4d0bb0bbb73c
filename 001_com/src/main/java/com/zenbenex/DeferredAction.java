/*
 * Runnable that stores a Flags handler and three arguments. When run, it calls
 * handler.handle(context, target, argument), which lets that call be handed off and performed
 * later.
 */
package com.zenbenex;

class DeferredAction implements Runnable {
    final Session argument;
    final Flags handler;
    final TextState context;
    final Workspace2 target;

    DeferredAction(Flags handler, TextState context, Workspace2 target, Session argument) {
        this.handler = handler;
        this.context = context;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        this.handler.handle(this.context, this.target, this.argument);
    }
}
