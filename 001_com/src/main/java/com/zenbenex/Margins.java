/*
 * Holds four integer margins fixed at construction and read through getters; only the left margin
 * is checked, and the message prefix for that check is built once by the static initializer.
 */
package com.zenbenex;

public final class Margins {
	private int top;
	private int bottom;
	private int left;
	private int right;
	private static final String errorPrefix;
	
	public Margins(int left, int top, int right, int bottom) {
		
		// By precedence this is (!lenient && left > 2) || left < 0: a negative left always fails,
		// and a left above 2 fails only when ValidationFlags.lenient is false.
		if (!ValidationFlags.lenient && left > 2 || left < 0) {
			throw new IllegalArgumentException(errorPrefix + left);
		}
		
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}
	
	public int getBottom() {
		return bottom;
	}
	
	public int getTop() {
		return top;
	}

	public int getRight() {
		return right;
	}
	
	public int getLeft() {
		return left;
	}
	

	static {
		 String value = "".intern();
	     char[] chars = value.toCharArray();
	     for (int i = 0; i < chars.length; i++) {  
	    	 switch (i % 5) {
		     case 0:
		    	chars[i] = (char)(chars[i] ^ 21);
		    	break;
			 case 1:
				chars[i] = (char)(chars[i] ^ 64);
			 	break;
		 	 case 2: 
		 		chars[i] = (char)(chars[i] ^ 88);
			 	break;
		 	 case 3: 
		 		chars[i] = (char)(chars[i] ^ 65);
			 	break;
			 default:
			 	chars[i] = (char)(chars[i] ^ 68);
			 	break;
		     }
	     }
	     errorPrefix = new String(chars).intern();
	};

}
