/*
 * A Base subclass whose weight defaults to MEDIUM; its constructors forward weight, caption and
 * size to Base.
 */
package app.core;

public class Measure extends Base
{
  public static final Marker4 LOW = Base.LOW;
  public static final Marker4 MEDIUM = Base.MEDIUM;
  public static final Marker4 HIGH = Base.HIGH;
  public static final Marker4 CRITICAL = Base.CRITICAL;
  public static final Marker4 DEFAULT = MEDIUM;

  public Measure(Marker4 weight, Font2 caption, double size) {
    super(weight, caption, size);
  }

  /**
   * With only a font label, the size passed to Base is 0.0.
   */
  public Measure(Font2 label) {
    super(DEFAULT, label, 0.0);
  }

  public Measure(String caption) {
    super(DEFAULT, caption);
  }

  /**
   * Wraps this measure in a Wrapper whose second argument is null.
   */
  public Measure toWrapper() {
    return new Wrapper(this, null);
  }

  @Override
  protected final boolean isVariable() {
    return false;
  }
}
