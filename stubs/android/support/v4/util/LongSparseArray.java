// Stand-in for the support library's LongSparseArray (com.android.support:collections 28.0.0, not
// on Maven Central), which transitionseverywhere 1.8.1 still names: androidx.collection's
// LongSparseArray under the old name, as the Jetifier maps it.
package android.support.v4.util;

public class LongSparseArray<E> extends androidx.collection.LongSparseArray<E> {
}
