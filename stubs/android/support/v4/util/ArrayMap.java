// Stand-in for the support library's ArrayMap (com.android.support:collections 28.0.0, not on
// Maven Central), which transitionseverywhere 1.8.1 still names: androidx.collection's ArrayMap
// under the old name, as the Jetifier maps it.
package android.support.v4.util;

public class ArrayMap<K, V> extends SimpleArrayMap<K, V> {
    public ArrayMap() {
    }

    public ArrayMap(SimpleArrayMap<K, V> map) {
        super(map);
    }
}
