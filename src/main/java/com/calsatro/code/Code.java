/*
 * Shifts every byte of an array by a fixed amount into a new array, subtracting to decode and
 * adding to encode, so one call undoes the other modulo 256.
 */
package com.calsatro.code;

public class Code {
    public static byte[] decodeByteArray(byte[] src, int decode) {
        byte[] chunk = new byte[src.length];
        for (int i = 0; i < src.length; i++) {
            // The cast to byte wraps around; with a shift of 5, a source byte of -126 becomes 125
            // here, and encoding 125 by 5 gives -126 back.
            chunk[i] = (byte) (src[i] - decode);
        }
        return chunk;
    }

    public static byte[] encodeByteArray(byte[] src, int encode) {
        byte[] chunk = new byte[src.length];
        for (int i = 0; i < src.length; i++) {
            chunk[i] = (byte) (src[i] + encode);
        }
        return chunk;
    }
}
