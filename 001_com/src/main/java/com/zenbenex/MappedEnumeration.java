/*
 * Walks a source enumeration of ListNode objects and returns each node's value instead of the node
 * itself.
 */
package com.zenbenex;

import java.util.Enumeration;

class MappedEnumeration implements Enumeration{

	MappedEnumeration(Enumeration source){
		this.source = source;
	}
	
	public boolean hasMoreElements(){
		return source.hasMoreElements();
	}
	
	public Object nextElement(){
		ListNode node = (ListNode)source.nextElement();
		return node.getValue();
	}
	
	Enumeration source;
}
