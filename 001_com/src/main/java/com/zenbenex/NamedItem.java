/*
 * A name with a selection flag. Equality and hash code use only the name, so the selection state
 * never affects matching.
 */
package com.zenbenex;

class NamedItem {
  private boolean selected;
  private String name;

  public NamedItem(String name) {
    this.name = name;
  }

  @Override
  public boolean equals(Object obj) {
    return ((NamedItem) obj).name.equals(name);
  }

  @Override
  public int hashCode() {
    return name.hashCode();
  }

  public boolean getSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }
}
