/*
 * Orders two longs as -1, 0 or 1; for example compare(3, 5) gives -1.
 */
package com.brivirel.gm.util;

public class LongCompat {
    public static int compare(long x, long y) {
        return (x < y) ? -1 : ((x == y) ? 0 : 1);
    }
}
