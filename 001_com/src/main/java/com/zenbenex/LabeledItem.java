/*
 * Pairs a display label with a value and an owning InternedString; toString yields the label, the
 * static accessors read the owner and value, and setValue replaces the value and returns it.
 */
package com.zenbenex;

final class LabeledItem {

  private InternedString owner;
  private String value;
  private String label;

  private LabeledItem(final String label, final String value, final InternedString owner) {
    this.label = label;
    this.value = value;
    this.owner = owner;
  }

  @Override
  public String toString() {
    return this.label;
  }

  static InternedString getOwner(final LabeledItem item) {
    return item.owner;
  }

  static String getValue(final LabeledItem item) {
    return item.value;
  }

  /**
   * The ChooserTask argument is not used; this only delegates to the private constructor.
   */
  LabeledItem(final String label, final String value, final InternedString owner, final ChooserTask access) {
    this(label, value, owner);
  }

  static String setValue(final LabeledItem item, final String value) {
    return item.value = value;
  }

}
