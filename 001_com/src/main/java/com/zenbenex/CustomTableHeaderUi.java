package com.zenbenex;

import javax.swing.plaf.basic.BasicTableHeaderUI;

class CustomTableHeaderUi extends BasicTableHeaderUI {

    final StripedTable owner;

    CustomTableHeaderUi(StripedTable table) {
        this.owner = table;
    }

    // keeps the header's current colors, font and border
    @Override
    protected void installDefaults() {
    }
}
