/*
 * Delegates a property to the field with the same name declared in ownerClass, reading and writing
 * it on the delegating object through reflection.
 */
package com.belvofen.webtv.client.modern.util

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

inline fun <reified T> reflectionField(
    ownerClass: KClass<*>
): ReadWriteProperty<Any, T> = object : ReadWriteProperty<Any, T> {
    // The field is looked up on every access, and the lookup throws if ownerClass itself declares
    // no such field.
    override fun getValue(thisRef: Any, property: KProperty<*>): T =
        ownerClass.java.getDeclaredField(property.name).run {
            if (!isAccessible) isAccessible = true
            get(thisRef) as T
        }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        ownerClass.java.getDeclaredField(property.name).run {
            if (!isAccessible) isAccessible = true
            set(thisRef, value)
        }
    }
}
