/*
 * Matcher bound to a parser and a scan state at a given index, taking its name from the record's
 * class name.
 */
package app.core;

class ElementMatcher extends AbstractMatcher {
  final Parser parser;

  ElementMatcher(Parser parser, ScanState state, int index) {
    super(state, index);
    this.parser = parser;
  }

  @Override
  String getName(LogRecord context) {
    return context.getClassName();
  }
}
