package com.zenbenex;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import app.core.Node3;

/**
 * Base visitor that collects formatted messages per node in a map. A node
 * with more than one message is mapped to a list of its messages.
 */
abstract class AbstractMessageMap extends ProcessingVisitor {

  static final String bundleName = hq.class.getName();

  protected boolean closed;
  Map entries;
  MessageFormat formatter = new MessageFormat("");
  ResourceBundle bundle = LocaleBundles.getBundle(bundleName);

  public AbstractMessageMap(Map entries) {
    this.entries = entries;
  }

  protected void addMessage(Node3 node, String key, Object[] arguments) {
    final int mode = MessageFlags.mode;
    boolean skipPut = closed;

    if (mode == 0) {
      if (skipPut) return;

      formatter.applyPattern(bundle.getString(key));
      skipPut = entries.containsKey(node);
    }

    if (!skipPut) {
      entries.put(node, formatter.format(arguments));

      if (mode == 0) return;
    }

    Object obj = entries.get(node);

    if (mode != 0 || obj instanceof List) {
      ((List)obj).add(formatter.format(arguments));

      if (mode == 0) return;
    }

    List l = new ArrayList(10);

    l.add(obj);
    l.add(formatter.format(arguments));

    entries.put(node, l);
  }

}
