package com.zenbenex;

class HandlerPayload{
	private Owner handler;
	private Object payload;
	public HandlerPayload(Owner handler, Object payload) {
		this.handler = handler;
		this.payload = payload;
	}
	static Owner getHandler(HandlerPayload source){
	return source.handler;
	}
	
	static Object getPayload(HandlerPayload source){
		return source.payload;
	}
}
