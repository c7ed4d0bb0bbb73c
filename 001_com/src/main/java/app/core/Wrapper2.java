package app.core;

/**
 * Base of measurers that hold an inner wrapper.
 */
abstract class Wrapper2 implements ComponentMeasurer {
  protected final SizeSource inner;

  private Wrapper2(SizeSource innerWrapper) {
    this.inner = innerWrapper; 
  }

  Wrapper2(SizeSource innerWrapper, WrapperToken token) {
    this(innerWrapper);
  }

}
