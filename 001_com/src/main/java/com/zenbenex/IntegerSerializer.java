/*
 * Converts Integer values to and from bytes through ByteEncoding; one shared INSTANCE serves all
 * callers.
 */
package com.zenbenex;

import java.io.IOException;

public class IntegerSerializer implements Serializer2 
{
   private static final long serialVersionUID = -2342936968363118529L;

   @Override
   public Object deserialize(byte[] data) throws IOException 
   {
      int intValue = ByteEncoding.bytesToInt(data);
      // A new Integer object is made on each call.
      return new Integer(intValue);      
   }
   
   public static final IntegerSerializer INSTANCE = new IntegerSerializer();

   @Override
   public byte[] serialize(Object object) throws IOException 
   {
      // The argument must be an Integer: any other type fails the cast, and null fails on
      // intValue.
      int intValue = ((Integer) object).intValue();
      return ByteEncoding.intToBytes(intValue);
   }
}
