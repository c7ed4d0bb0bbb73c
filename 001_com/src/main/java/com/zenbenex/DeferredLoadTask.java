package com.zenbenex;

/**
 * Task that fills the focus component of a {@link DialogCloseListener} through {@link Loader}.
 *
 */
class DeferredLoadTask implements Runnable {
  /** Reference to associated {@link DialogCloseListener} instance which is to be loaded. */
  final DialogCloseListener target;
  /**
   * Constructor, receiving reference to task target.
   * 
   * @param target reference to {@link DialogCloseListener} instance to be populated.
   */
  DeferredLoadTask(DialogCloseListener target) {
    this.target = target;
  }
  @Override
  public void run() {
    this.target.focusComponent = Loader.load(this.target.owner, this.target.parentWindow);
  }
}
