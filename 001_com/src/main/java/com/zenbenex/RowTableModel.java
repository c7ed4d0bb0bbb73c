/*
 * A table wrapper that adds one rule to BaseTable's validation. When BuildFlags.active is zero and
 * the base result has status 1, the value is cast to String, trimmed and checked with startsWith.
 * If that check fails, a status-2 result with a fixed decoded message is returned. Every other
 * base result comes back unchanged.
 */
package com.zenbenex;

import javax.swing.table.DefaultTableModel;

class RowTableModel extends BaseTable{
	final RecordTable owner;
	RowTableModel(final RecordTable owner,final DefaultTableModel baseModel,final int retainedColumn,final String label){
		super(baseModel,retainedColumn,label);
		this.owner=owner;
	}
	@Override protected ValidationResult validate(final Object value){
		final ValidationResult result=super.validate(value);
		// The String cast requires values with a status-1 result to be strings; any other type
		// throws ClassCastException here.
		if(BuildFlags.active==0&&result.getStatus()==1&&!((String)value).trim().startsWith("")){
			return new ValidationResult(this,2,strings);
		}
		return result;
	}
	// Decodes an XOR-obfuscated string literal.
	private static String decode(final String encoded){
		final char[] chars=encoded.toCharArray();
		for(int i=0;i<chars.length;i++){
			final int key;
			switch(i%5){
			case 0:
				key=82;
				break;
			case 1:
				key=21;
				break;
			case 2:
				key=110;
				break;
			case 3:
				key=89;
				break;
			default:
				key=63;
				break;
			}
			chars[i]=(char)(chars[i]^key);
		}
		return new String(chars).intern();
	}
	private static final String strings=decode("");
}
