package com.zenbenex;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Versioned byte buffer with big endian accessors, a lock count
 * and a modified flag.
 */
public final class PackedBytes implements Externalizable {
	
	private transient NodeTag owner = null;
	private transient boolean modified = false;
	private transient byte[] data;
	private transient int lockCount = 0;
    private long version;
    
    /**
     * required for serialization
     */
    public PackedBytes() {
    }
    
    /**
     * instantiates the object with an existing array of bytes
     * @param version the version 
     * @param data byte array for this node
     */
    PackedBytes(long version, byte[] data) {
    	if (Config.mode == 0) {
	        if (version > 10000000000L) {
	            throw new Error(strings[4] +  version);
	        }
	        this.version = version;
	        this.data = data;
    	}
    }
    
    /**
     * @return the owner tag
     */
    public NodeTag getOwner() {
    	return owner;
    }
    
    /**
     * @return byte at the specified index
     */
    public byte getByte(int index) {
    	return data[index];
    }
    
    /**
     * Reads the version and the data from the stream.
     */
    @Override
    public void readExternal(ObjectInput is) throws IOException, ClassNotFoundException {
    	version = is.readLong();
    	data = new byte[is.readInt()];
    	is.readFully(data);
    }
    
    /**
     * Reads an integer from the buffer. The values are read in big endian order.
     *
     * @param index starting buffer index
     * @return integer formed from the byte values of 4 bytes from the buffer
     */
    public int readInt(int index) {
        return (0xff & data[index + 0]) << 24
                | (0xff & data[index + 1]) << 16
                | (0xff & data[index + 2]) << 8
                | (0xff & data[index + 3]) << 0;
    }
    
    /**
     * Reads a long from the buffer. The values are read in big endian order.
     *
     * @param index starting buffer index
     * @return long formed from the byte values of 8 bytes from the buffer
     */
    public long readLong(int index) {
        return ((long)(
        		(0xff & data[index + 0]) << 24
                | (0xff & data[index + 1]) << 16
                | (0xff & data[index + 2]) << 8
                | (0xff & data[index + 3]) << 0) << 32) & 0xFFFFFFFF00000000L
                | (((0xff & data[index + 4]) << 24
                		| (0xff & data[index + 5]) << 16
                		| (0xff & data[index + 6]) << 8
                		| (0xff & data[index + 7]) << 0 ) & 0xFFFFFFFFL);
    }
    
    /**
     * Reads a short from the buffer. The value is read in big endian order.
     *
     * @param index starting buffer index
     * @return short formed from the byte values of 2 bytes from the buffer
     */
    public short readShort(int index) {
        return (short)(
        		(0xff & (short)data[index + 0]) << 8
                | (0xff & (short)data[index + 1]) << 0);
    }
    
    /**
     * Sets the owner tag
     * @param owner the owner tag
     */
    public void setOwner(NodeTag owner) {
    	this.owner = owner;
    }
    
    /**
     * Returns String representation of this entry
     * @return String representation of this entry
     */
    @Override
    public String toString() {
        return strings[2] + version + "" + isModified() + "" + owner + "";
    }
    
    /**
     * write out the specified byte
     * @param index the block index
     * @param value the value
     */
    public void writeByte(int index, byte value) {
    	data[index] = value;
        markModified();
    }
    
    
    /**
     * Writes the version and the data into the stream.
     */
    @Override
    public void writeExternal(ObjectOutput os) throws IOException {
    	os.writeLong(version);
    	os.writeInt(data.length);
    	os.write(data);
    }
    
    /**
     * write an integer value into the buffer. The values are written in
     * big endian order.
     * @param index starting buffer index
     * @param value integer value to be written
     */
    public void writeInt(int index, int value) {
    	data[index + 0] = (byte) (0xff & (value >> 24));
        data[index + 1] = (byte) (0xff & (value >> 16));
        data[index + 2] = (byte) (0xff & (value >> 8));
        data[index + 3] = (byte) (0xff & (value >> 0));
        markModified();
    }
    
    /**
     * write a long value into the buffer. The value is in big endian order.
     * @param index starting buffer index
     * @param value long to be written
     */
    public void writeLong(int index, long value) {
    	int mode = Config.mode;
    	data[index + 0] = (byte) (0xff & (value >> 56));
        data[index + 1] = (byte) (0xff & (value >> 48));
        data[index + 2] = (byte) (0xff & (value >> 40));
        data[index + 3] = (byte) (0xff & (value >> 32));
        data[index + 4] = (byte) (0xff & (value >> 24));
        data[index + 5] = (byte) (0xff & (value >> 16));
        data[index + 6] = (byte) (0xff & (value >> 8));
        data[index + 7] = (byte) (0xff & (value >> 0));
        markModified();
        if (mode != 0) {
        	Flags.counter++;
        }
    }
    
    /**
     * write a short value into the buffer. The value is in big endian order.
     * @param index starting buffer index
     * @param value short to be written
     */
    public void writeShort(int index, short value) {
        data[index + 0] = (byte) (0xff & (value >> 8));
        data[index + 1] = (byte) (0xff & (value >> 0));
        markModified();
    }
    
    /**
     * Decrements the lock count; fails when it drops below zero.
     */
    synchronized void release() {
        lockCount--;
        if (lockCount < 0) {
            throw new Error(strings[0] + getVersion() + strings[1]);
        }
    }
    
    /**
     * @return the version
     */
    long getVersion() {
        return version;
    }

    /**
     * @return the data
     */
    byte[] getData() {
        return data;
    }
    
    /**
     * Increments the lock count and clears the modified flag.
     */
    synchronized void acquire() {
        lockCount++;
        clearModified();
    }

    boolean isModified() {
        return modified;
    }
    
    boolean isLocked() {
        int count = lockCount;
        if (Config.mode == 0) {
            count = count != 0 ? 1 : 0;
        }
        return (count & 1) != 0;
    }
    
    /**
     * Sets the version; fails while locked or when the version is too large.
     */
    void setVersion(long version) {
        int state = isLocked() ? 1 : 0;
    	if (Config.mode == 0) {
        	if (state != 0) {
        		throw new Error(strings[3]);
        	}
        	state = Long.compare(version, 10000000000L);
    	}
        if (state > 0) {
            throw new Error(strings[4] +  version);
        }
        this.version = version;
    }
    
    void clearModified() {
        modified = false;
    }
    
    void markModified() {
    	modified = true;
    }
    
    private static final String[] strings;
    static {
        String[] encoded = { "", "", "", "", "" };
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] cs = encoded[n].toCharArray();
            for (int i = 0; i < cs.length; i++) {
                switch (i % 5) {
                    case 0:
                        cs[i] ^= 21;
                        break;
                    case 1:
                        cs[i] ^= 46;
                        break;
                    case 2:
                        cs[i] ^= 34;
                        break;
                    case 3:
                        cs[i] ^= 55;
                        break;
                    default:
                        cs[i] ^= 123;
                        break;
                }
            }
            decoded[n] = new String(cs).intern();
        }
        strings = decoded;
    }
}
