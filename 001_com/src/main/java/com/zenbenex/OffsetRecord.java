/*
 * Treats a PackedBytes store as an 18-byte record, with a short header at byte 0 and two longs at
 * bytes 2 and 10. Binding registers the record as the store's owner, so of() returns the same
 * record later. Every read or write of the longs first checks that the header is in the valid
 * range and throws Error if it is not.
 */
package com.zenbenex;

public class OffsetRecord implements NodeTag {
	private final static short HEADER_OFFSET = 0;
	private final static short FIRST_OFFSET = HEADER_OFFSET + 2;
	private final static short SECOND_OFFSET = FIRST_OFFSET + 8;
	protected final static short RECORD_SIZE = SECOND_OFFSET + 8;
	
	protected PackedBytes store;
	
	private static final String[] STRINGS = {
		decode(""), decode(""), decode("")
	};
	
	// Decodes a string literal stored in XOR-masked form.
	private static String decode(String s){
		char[] chars = s.toCharArray();
		for(int i = 0; i < chars.length; i++){
			int key;
			switch(i % 5){
				case 0:
					key = 13;
					break;
				case 1:
					key = 102;
					break;
				case 2:
					key = 2;
					break;
				case 3:
					key = 105;
					break;
				default:
					key = 25;
					break;
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	
	protected OffsetRecord(PackedBytes store){
		bind(store);
		// An existing store must already have a valid header; the two-argument constructor writes
		// a fresh header instead.
		if (!isValid()){
			throw new Error(STRINGS[0] + store.getVersion() + STRINGS[1] + readHeader());
		}
	}
	
	protected void checkValid(){
		if (!isValid()){
			throw new Error(STRINGS[2] + readHeader());
		}
	}
	
	OffsetRecord(PackedBytes store, short header){
		bind(store);
		writeHeader(header);
	}
	
	// Returns the record already bound to the store, or binds a new one.
	static OffsetRecord of(PackedBytes store){
		NodeTag ref;
		ref = store.getOwner();
		if(ref != null){
			// An owner of any other NodeTag type is not reused. A new record takes over ownership
			// and throws Error if the header is invalid.
			if(ref instanceof OffsetRecord){
				return (OffsetRecord)ref;
			}
		}
		OffsetRecord IO = new OffsetRecord(store);
		return IO;
	}
	
	
	short readHeader(){
		return store.readShort(HEADER_OFFSET);
	}
	
	long readFirst(){
		checkValid();
		return store.readLong(FIRST_OFFSET);
	}
	
	long readSecond(){
		checkValid();
		return store.readLong(SECOND_OFFSET);
	}
	
	void writeFirst(long val){
		checkValid();
		store.writeLong(FIRST_OFFSET, val);
	}
	
	void writeSecond(long val){
		checkValid();
		store.writeLong(SECOND_OFFSET, val);
	}
	
	void writeHeader(short val){
		// The header is stored with a bias of 4945, so only arguments 0 to 4 pass isValid; for
		// example, 2 is stored as 4947.
		store.writeShort(HEADER_OFFSET, (short)(4945 + val));
	}
	
	
	
	private void bind(PackedBytes store){
		this.store = store;
		store.setOwner(this);
	}
	
	private boolean isValid(){
		short header = readHeader();
		return header >= 4945 && header <= 4949;
	}
	
}
