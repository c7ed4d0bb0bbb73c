package com.zenbenex;

class RefreshTask2 implements Runnable
{
    final ComboPopupListener owner;

    RefreshTask2(final ComboPopupListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (Config.refreshFlag || this.owner.item != PopupMenuHandler.of(this.owner.owner.source).getItem()) {
            ComboPopupListener.fireFromOwner(this.owner);
        }
    }
}
