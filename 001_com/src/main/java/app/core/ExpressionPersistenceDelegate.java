/*
 * Tells java.beans encoding to rebuild an Annotated object by calling a static method on
 * Annotated, named by factoryMethodName, with the object's name, value, tag, enabled flag and meta
 * as arguments.
 */
package app.core;

import java.beans.Encoder;
import java.beans.Expression;
import java.beans.PersistenceDelegate;

final class ExpressionPersistenceDelegate extends PersistenceDelegate {

	private static final String factoryMethodName;
	static {
		String fm = "";
		factoryMethodName = fm.intern();
	}
	
	@Override
	protected Expression instantiate(Object oldInstance, Encoder out) {
		Annotated event = (Annotated)oldInstance;
		// The enabled flag is boxed because Expression takes an Object array.
		Expression expr = new Expression(oldInstance, Annotated.class, factoryMethodName, new Object[] {
			event.getName(), event.getValue(), event.getTag(), Boolean.valueOf(event.isEnabled()), event.getMeta() 
		});
		return expr;
	}
	
}
