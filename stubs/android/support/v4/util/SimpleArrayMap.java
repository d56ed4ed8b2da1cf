// Stand-in for the support library's SimpleArrayMap (com.android.support:collections 28.0.0, not on
// Maven Central), which transitionseverywhere 1.8.1 still names. The app's build maps it onto
// androidx.collection, as the Jetifier does; it is an ArrayMap there so that the support ArrayMap
// below can extend it.
package android.support.v4.util;

public class SimpleArrayMap<K, V> extends androidx.collection.ArrayMap<K, V> {
    public SimpleArrayMap() {
    }

    public SimpleArrayMap(SimpleArrayMap<K, V> map) {
        super(map);
    }
}
