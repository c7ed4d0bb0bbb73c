/*
 * Reads and writes long values at fixed offsets in a PackedBytes block whose first short acts as a
 * readiness flag. The constructor either stamps that flag or checks it, and throws an Error when
 * the block is not ready. After the flag come two interleaved long slots per index, and a third
 * array of longs begins at BASE_OFFSET.
 */
package com.zenbenex;

class RegisterAccessor
implements NodeTag
{

    private PackedBytes memory;
    private static final short FLAG_OFFSET = 0;
    private static final short STATUS_OFFSET = 2;
    private  static final int BASE_OFFSET = 82;
    static final int MAGIC  = 1013;
    
    private  static final String errorMessage;
	 // the message is kept XOR-encoded in the class file
	 static	{
		 
		char tc[]="".toCharArray();
		int wu=0;
		while (wu<tc.length) {
		int x;
		switch(wu%5)	{
		case 0 : {x=22;break;}
		case 1 : {x=123;break;}
		case 2 : {x=62;break;}
		case 3: {x=25;break;}
		default: {x=70;break;}
		}
		tc[wu]=(char)(tc[wu]^x);
		wu++;
		}
		errorMessage  = new String(tc).intern();
		}
    
    
    /**
     * With checkLevel 0 and overrun true, the flag is written and the check is skipped. Otherwise
     * readiness comes from isReady, or from overrun itself when checkLevel is nonzero.
     */
    RegisterAccessor (PackedBytes mem, boolean overrun) {
        final int setting =  RuntimeFlags.checkLevel;
        memory = mem;
        boolean ready = overrun;
        if ( setting == 0 )
        {
            if ( ready )
            {
                // marks the block as initialized
                memory.writeShort(FLAG_OFFSET, (short) 4944);
                return;
            }
            ready = isReady();
        }
           if ( ! ready )
        	   throw new Error(errorMessage
        		   + memory.readShort(FLAG_OFFSET));
    }

    

    long readPrimary (int index) {
        return memory.readLong(primaryOffset(index));
    }

    long readSecondary (int index) {
        return memory.readLong(secondaryOffset(index));
    }

    long readTertiary (int index) {
        return memory.readLong(tertiaryOffset(index));
    }

    void writePrimary (int index, long value) {
        memory.writeLong(primaryOffset(index), value);
    }

    void writeSecondary (int index, long value) {
        memory.writeLong(secondaryOffset(index), value);
    }

    void writeTertiary (int index, long value) {
        memory.writeLong(tertiaryOffset(index), value);
    }

 
    private  boolean isReady(){
    	short addressByte;
    	addressByte =memory.readShort(FLAG_OFFSET);
        // With checkLevel 0 only the exact value 4944 counts as ready. Otherwise any flag with its
        // low bit set does.
        if ( RuntimeFlags.checkLevel == 0 )
        	addressByte = addressByte == 4944 ? (short) 1 : (short) 0;
        return (addressByte & 1) != 0;
     }
 
    private short primaryOffset (int index) {
        // Each index takes 16 bytes starting at offset 2, so index 3 gives primary 50 and
        // secondary 58.
        return (short)(STATUS_OFFSET + (16 * (index)));
    }

    private short secondaryOffset (int index) {
        return (short)(primaryOffset(index) + 8);
    }

    private short tertiaryOffset (int index) {
        // Tertiary slots sit 8 bytes apart from 82, so index 2 gives 98. The result is cast to
        // short, so very large indexes wrap around.
        return (short)(BASE_OFFSET + (index * 8));
    }


}  // of class RegisterAccessor
