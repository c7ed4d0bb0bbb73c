/*
 * An IllegalStateException subclass with a fixed serialVersionUID, so its serialized form stays
 * compatible.
 */
package com.zenbenex;

import java.io.Serializable;

public class SerializableIllegalStateException extends IllegalStateException implements Serializable {
  private static final long serialVersionUID = 18111216L;

}
