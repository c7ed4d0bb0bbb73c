/*
 * A visitor that acts only on nodes of type 142. For each such node it passes the node, a fixed
 * decoded string and the owner's source to the owner's emit method, then marks itself done. Nodes
 * of any other type are ignored.
 */
package com.zenbenex;

import app.core.Node3;

class ForwardingListener2 extends ProcessingVisitor{
	final SourceHolder owner;
	ForwardingListener2(final SourceHolder owner){
		this.owner=owner;
	}
	@Override public void visitNode(final Node3 n){
		if(n.getType()==142){
			this.owner.emit(n,strings,SourceHolder.getSource(this.owner));
			this.markDone();
		}
	}
	// Decodes an XOR-obfuscated string literal.
	private static String decode(final String encoded){
		final char[] chars=encoded.toCharArray();
		for(int i=0;i<chars.length;i++){
			final int key;
			switch(i%5){
			case 0:
				key=59;
				break;
			case 1:
				key=58;
				break;
			case 2:
				key=118;
				break;
			case 3:
				key=87;
				break;
			default:
				key=34;
				break;
			}
			chars[i]=(char)(chars[i]^key);
		}
		return new String(chars).intern();
	}
	private static final String strings=decode("");
}
