/*
 * Pairs an editor panel with an arbitrary object; both are set only in the constructor and read
 * through static accessors that take the instance.
 */
package com.zenbenex;

class HandlerPayload{
	private AbstractEditorPanel handler;
	private Object payload;
	public HandlerPayload(AbstractEditorPanel handler, Object payload) {
		this.handler = handler;
		this.payload = payload;
	}
	static AbstractEditorPanel getHandler(HandlerPayload source){
	return source.handler;
	}
	
	static Object getPayload(HandlerPayload source){
		return source.payload;
	}
}
