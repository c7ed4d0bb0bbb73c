/*
 * Holds a named tree entry with a payload, a label and a replaceable ConnectionMode handler; the
 * static helpers read and set the handler from package code.
 */
package com.zenbenex;

class TreeItem {
    private InternedString payload;
    private String name;
    private ConnectionMode handler;
    private String label;

    public TreeItem(String name, InternedString payload, ConnectionMode handler, String label) {
        this.payload = payload;
        this.name = name;
        this.handler = handler;
        this.label = label;
    }

    public String getLabel() { return label; }
    public InternedString getPayload() { return payload; }
    public ConnectionMode getHandler() { return handler; }
    public void setHandler(ConnectionMode h) { this.handler = h; }
    /**
     * Default Swing renderers call toString, so they show name, not label.
     */
    @Override
    public String toString() { return name; }

    static ConnectionMode handlerOf(TreeItem item) {
        return item.handler;
    }

    static ConnectionMode setHandlerOf(TreeItem item, ConnectionMode h) {
        item.handler = h;
        return h;
    }
}
