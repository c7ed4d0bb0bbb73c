/*
 * A check-box tree node that carries a target and a display label. Its fixed state comes from the
 * owner store's access check on the target. toString returns the superclass text when
 * ModeHolder.getMode() is 1 and the label otherwise. The one-argument constructor passes a decoded
 * constant up and leaves target and label null, so its toString returns null unless the mode is 1.
 */
package com.zenbenex;

class LabeledNode extends CheckBoxTreeNode{
	private InternedString target;
	private String label2;
	final ModeHolder owner;
	public LabeledNode(final ModeHolder owner){
		super(strings,false,false);
		this.owner=owner;
	}
	public LabeledNode(final ModeHolder owner,final InternedString target,final String label,final String name,final boolean ignoreMode){
		super(name,ignoreMode);
		this.owner=owner;
		// checkAccess reads owner, so owner must be assigned before this call.
		this.setFixed(this.checkAccess(target,ignoreMode));
		this.label2=label;
		this.target=target;
	}
	@Override public String toString(){
		if(ModeHolder.getMode()==1){
			return super.toString();
		}
		return this.label2;
	}
	private boolean checkAccess(final InternedString target,final boolean modeAllowed){
		// A node with a null target is never fixed, and the store is not consulted.
		if(target==null){
			return false;
		}
		return this.owner.getStore().checkAccess(target,modeAllowed);
	}
	// Decodes an XOR-obfuscated string literal.
	private static String decode(final String encoded){
		final char[] chars=encoded.toCharArray();
		for(int i=0;i<chars.length;i++){
			final int key;
			switch(i%5){
			case 0:
				key=52;
				break;
			case 1:
				key=97;
				break;
			case 2:
				key=68;
				break;
			case 3:
				key=101;
				break;
			default:
				key=73;
				break;
			}
			chars[i]=(char)(chars[i]^key);
		}
		return new String(chars).intern();
	}
	private static final String strings=decode("");
	/**
	 * This static accessor gives other classes in the package the private target.
	 */
	static InternedString getTarget(final LabeledNode node){
		return node.target;
	}
}
