package site.cyrero.lib.utils;

public class ByteUtil {
    /**
     * first followed by second, in a new array.
     */
    public static byte[] byteMerger(byte[] first, byte[] second) {
        // Neither input changes; a null input throws.
        byte[] merged = new byte[first.length + second.length];
        System.arraycopy(first, 0, merged, 0, first.length);
        System.arraycopy(second, 0, merged, first.length, second.length);
        return merged;
    }
}
