/*
 * Wraps a named byte array as a part tagged BYTE_ARRAY, storing and returning the array exactly as
 * it was passed in.
 */
package com.galvetia.bizmob.doc.messages;

public class ByteArrayPartMessage implements IPartMessage {

    private String name;
    private byte[] data;

    public ByteArrayPartMessage(String name, byte[] data) {
        this.name = name;
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public PartType getPartType() {
        return PartType.BYTE_ARRAY;
    }

    @Override
    public String toString() {
        // Prints the array length instead of the bytes, and "null" when no array was given.
        return "ByteArrayPartMessage [name=" + name + ", dataLength=" + (data != null ? data.length : "null")
         + "]";
    }
}
