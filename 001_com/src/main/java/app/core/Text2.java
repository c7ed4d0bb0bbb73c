package app.core;

/**
 * Text content of an element, checked like {@link TextValue}.
 */
public class Text2 extends TextValue {
}
