package app.core;

/**
 * Base of measurers that hold an inner wrapper.
 */
abstract class Wrapper2 implements ComponentMeasurer {
  protected final Wrapper inner;

  private Wrapper2(Wrapper innerWrapper) {
    this.inner = innerWrapper; 
  }

  Wrapper2(Wrapper innerWrapper, WrapperToken token) {
    this(innerWrapper);
  }

}
