/*
 * Builds a Bundle from key/value pairs by choosing the typed put method that matches each value's
 * runtime type. Unsupported types throw IllegalArgumentException, and a key given twice keeps its
 * last value.
 */
package com.belvofen.webtv.client.simple.util

import android.os.Binder
import android.os.Bundle
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import java.io.Serializable

fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle {
    // The pair count is only a capacity hint.
    val bundle = Bundle(pairs.size)
    pairs.forEach { (key, value) ->
        when (value) {
            // A null value of any declared type is stored as a null String under the key.
            null -> bundle.putString(key, null)
            is Boolean -> bundle.putBoolean(key, value)
            is Byte -> bundle.putByte(key, value)
            is Char -> bundle.putChar(key, value)
            is Double -> bundle.putDouble(key, value)
            is Float -> bundle.putFloat(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Short -> bundle.putShort(key, value)
            is Bundle -> bundle.putBundle(key, value)
            is CharSequence -> bundle.putCharSequence(key, value)
            is Parcelable -> bundle.putParcelable(key, value)
            is BooleanArray -> bundle.putBooleanArray(key, value)
            is ByteArray -> bundle.putByteArray(key, value)
            is CharArray -> bundle.putCharArray(key, value)
            is DoubleArray -> bundle.putDoubleArray(key, value)
            is FloatArray -> bundle.putFloatArray(key, value)
            is IntArray -> bundle.putIntArray(key, value)
            is LongArray -> bundle.putLongArray(key, value)
            is ShortArray -> bundle.putShortArray(key, value)
            is Array<*> -> {
                // Dispatch on an array's element type uses its runtime component type, not its
                // contents. This is never null because value is known to be an array.
                val valueType = value.javaClass.componentType!!
                when {
                    // The branch order matters. Parcelable is checked first. String comes before
                    // CharSequence, so String arrays get the dedicated string-array slot.
                    Parcelable::class.java.isAssignableFrom(valueType) ->
                        @Suppress("UNCHECKED_CAST")
                        bundle.putParcelableArray(key, value as Array<Parcelable?>)
                    String::class.java.isAssignableFrom(valueType) ->
                        @Suppress("UNCHECKED_CAST")
                        bundle.putStringArray(key, value as Array<String?>)
                    CharSequence::class.java.isAssignableFrom(valueType) ->
                        @Suppress("UNCHECKED_CAST")
                        bundle.putCharSequenceArray(key, value as Array<CharSequence?>)
                    // Arrays whose component type is Serializable, such as Array<Int> with
                    // component type Integer, are stored whole as one Serializable. This branch
                    // has to come before the later plain Serializable case, because every array
                    // would also match that case.
                    Serializable::class.java.isAssignableFrom(valueType) ->
                        bundle.putSerializable(key, value as Serializable?)
                    else -> {
                        // An element type that matches none of the branches, such as Any for
                        // Array<Any>, ends up here.
                        val valueTypeCanonicalName = valueType.canonicalName
                        throw IllegalArgumentException(
                            "Illegal value array type $valueTypeCanonicalName for key \"$key\""
                        )
                    }
                }
            }
            is Serializable -> bundle.putSerializable(key, value)
            is Binder -> bundle.putBinder(key, value)
            is Size -> bundle.putSize(key, value)
            is SizeF -> bundle.putSizeF(key, value)
            else -> {
                // Any scalar type without a case here, such as a plain non-Serializable object, is
                // rejected with its class name in the message.
                val valueType = value.javaClass.canonicalName
                throw IllegalArgumentException("Illegal value type $valueType for key \"$key\"")
            }
        }
    }
    return bundle
}
