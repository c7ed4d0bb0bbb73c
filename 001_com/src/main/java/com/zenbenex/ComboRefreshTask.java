/*
 * Runs after the menu closes and fires the item listeners if the payload object changed since
 * opening, or whenever Config.refreshFlag is set.
 */
package com.zenbenex;

class ComboRefreshTask implements Runnable
{
    final ComboPopupListener owner;

    ComboRefreshTask(final ComboPopupListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (Config.refreshFlag || this.owner.item != PopupMenuHandler.of(this.owner.owner.source).getItem()) {
            ComboPopupListener.fireFromOwner(this.owner);
        }
    }
}
