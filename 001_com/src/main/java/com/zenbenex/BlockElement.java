/*
 * Registry entry of kind Context.BLOCK whose path is its parent's path plus a fixed suffix; it
 * holds members in a lazily built name-to-MemberInfo map.
 */
package com.zenbenex;

import java.util.HashMap;
import java.util.Map;

public class BlockElement extends BaseBlock
{

     private Map<String, MemberInfo> nodes;
     private static final String errorMessage;
  // the path suffix is kept XOR-encoded in the class file
  static	{
  	// Each character is XOR-ed with a key picked by its position modulo 5, so the five keys
  	// repeat.
  	char tc[]="".toCharArray();
  	int wu=0;
  	while (wu<tc.length) {
  	int x;
  	switch(wu%5)	{
  	case 0 : {x=65;break;}
  	case 1 : {x=95;break;}
  	case 2 : {x=108;break;}
  	case 3: {x=38;break;}
  	default: {x=35;break;}
  	}
  	tc[wu]=(char)(tc[wu]^x);
  	wu++;
  	}
  	errorMessage = new String(tc).intern();
  	}
	/**
	 * Creates a new BlockElement instance.
	 */
	public BlockElement(ObjectRegistry parentReg)
	{
		super(	parentReg.getPath()+ errorMessage, Context.BLOCK, 0, parentReg);

	}

	@Override
	public ObjectRegistry getOwner()
	{
		return owner;
	}

	
	@Override
	public Map<String, MemberInfo> getNodes()
	{
	
		// The map is created on first call only when SettingsStore.mode is 0. Otherwise null is
		// returned if it was never made.
		if(SettingsStore.mode==0)
		{
			if(nodes == null)
				{	
			nodes = new HashMap<String, MemberInfo>(8);
				}
		}
		 return nodes;
	}
	
	
}// of class BlockElement
