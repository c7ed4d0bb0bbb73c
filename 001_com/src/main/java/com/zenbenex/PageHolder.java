/*
 * Mutable pair grouping an arbitrary value with a BPage.
 */
package com.zenbenex;

class PageHolder {
	
	Object   value; 
	BPage    page;
	
}
