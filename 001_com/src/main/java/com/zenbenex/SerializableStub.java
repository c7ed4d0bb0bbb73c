/*
 * Empty class whose only trait is implementing Serializable.
 */
package com.zenbenex;

import java.io.Serializable;

class SerializableStub implements Serializable {
}
