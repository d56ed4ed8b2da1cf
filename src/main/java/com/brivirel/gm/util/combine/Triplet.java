/*
 * The fields are final and set only by the constructor; it checks none of them, so any of the
 * three may be null.
 */
package com.brivirel.gm.util.combine;

/**
 * Three values returned together.
 */
public class Triplet<A, B, C> {

    public final A value1;
    public final B value2;
    public final C value3;

    public Triplet(A value1, B value2, C value3) {
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
    }
}
