/*
 * Background window action that refreshes its target table in doInBackground, after a delay of 15,
 * and returns no result.
 */
package com.zenbenex;

import java.awt.Window;

class TableTask extends BackgroundWindowAction {

    final BaseTable target;

    TableTask(BaseTable target) {
        super();
        this.target = target;
        setDelay(15);
    }

    @Override
    protected Object doInBackground(Window window) throws Exception {
        this.target.refresh();
        return null;
    }
}
