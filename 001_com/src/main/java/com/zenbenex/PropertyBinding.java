/*
 * Runtime-retained method marker read reflectively by PropertyAccessor: index with accessKind
 * selects a reader or writer, and autoInvoke marks the method findAutoValue calls.
 */
package com.zenbenex;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = {ElementType.METHOD})
public @interface PropertyBinding {

    public int index();

    public AccessKind accessKind() default AccessKind.READ;

    public boolean autoInvoke() default false;
}
