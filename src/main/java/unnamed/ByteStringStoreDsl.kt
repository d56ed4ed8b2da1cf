/*
 * Wraps a ByteStringStore builder: the private constructor makes Factory.create the only entry
 * point, addBytes hands a value to the builder, and build produces the message.
 */
package unnamed

import com.google.protobuf.ByteString
import unnamed.ByteStringStoreOuterClass.ByteStringStore

/**
 * Kotlin wrapper around the [ByteStringStore] builder.
 */
class ByteStringStoreDsl private constructor(private val builder: ByteStringStore.ByteStringStoreBuilder) {
    fun build(): ByteStringStore = builder.build()

    fun addBytes(value: ByteString) {
        builder.setBytes(value)
    }

    companion object Factory {
        fun create(builder: ByteStringStore.ByteStringStoreBuilder): ByteStringStoreDsl {
            return ByteStringStoreDsl(builder)
        }
    }
}
