/*
 * Orders fonts by which of three fixed substrings their names contain. A name containing
 * strings[1] sorts first, then one containing strings[2], and a name containing strings[0] sorts
 * last; all other pairs compare equal. When GlobalFlags.altCompare is set, only the first font is
 * checked against strings[1].
 */
package com.zenbenex;

import java.awt.Font;
import java.util.Comparator;

class FontNameComparator implements Comparator<Font>{
	final DropDelegateHost owner;
	FontNameComparator(final DropDelegateHost owner){
		this.owner=owner;
	}
	@Override public int compare(final Font f1,final Font f2){
		if(GlobalFlags.altCompare){
			return f1.getName().indexOf(strings[1])>-1?-1:0;
		}
		{
			// The checks run in priority order and the first hit decides. So a font matching both
			// strings[1] and strings[0] still sorts first.
			if(f1.getName().indexOf(strings[1])>-1){
				return -1;
			}
			if(f2.getName().indexOf(strings[1])>-1){
				return 1;
			}
		}
		{
			if(f1.getName().indexOf(strings[2])>-1){
				return -1;
			}
			if(f2.getName().indexOf(strings[2])>-1){
				return 1;
			}
		}
		{
			// Example: f1 matches nothing and f2 contains strings[0]. The check here fails and the
			// next returns -1, putting f1 before f2.
			if(f1.getName().indexOf(strings[0])>-1){
				return 1;
			}
			if(f2.getName().indexOf(strings[0])>-1){
				return -1;
			}
		}
		return 0;
	}
	// Decodes an XOR-obfuscated string literal.
	private static String decode(final String encoded){
		// The five keys repeat by index modulo 5, so index 7 uses the same key as index 2.
		// Interning lets equal results share one instance.
		final char[] chars=encoded.toCharArray();
		for(int i=0;i<chars.length;i++){
			final int key;
			switch(i%5){
			case 0:
				key=12;
				break;
			case 1:
				key=69;
				break;
			case 2:
				key=13;
				break;
			case 3:
				key=54;
				break;
			default:
				key=112;
				break;
			}
			chars[i]=(char)(chars[i]^key);
		}
		return new String(chars).intern();
	}
	private static final String[] strings=new String[3];
	static{
		strings[
		                      0]=decode("");
		strings[
		                      1]=decode("");
		strings[
		                      2]=decode("");
	}
}
