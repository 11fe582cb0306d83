/*
 * Carries the single required navigation argument, subscriptionId, between a Bundle or
 * SavedStateHandle and a typed value. toBundle and toSavedStateHandle write it under the key
 * "subscriptionId", and fromBundle and fromSavedStateHandle read it back under that same key, so
 * both sides must keep the key identical. Each reader throws IllegalArgumentException when the key
 * is absent or holds null, so every constructed instance has a non-null id.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class SubscriptionDetailsFragmentArgs(
    val subscriptionId: String
) : NavArgs {
    fun toBundle(): Bundle {
        val __outBundle = Bundle()
        __outBundle.putString("subscriptionId", this.subscriptionId)
        return __outBundle
    }
    fun toSavedStateHandle(): SavedStateHandle {
        val __outSavedStateHandle = SavedStateHandle()
        __outSavedStateHandle["subscriptionId"] = this.subscriptionId
        return __outSavedStateHandle
    }
    companion object {
        @JvmStatic
        fun fromBundle(__bundle: Bundle): SubscriptionDetailsFragmentArgs {
            // The class loader is set before any read, so the bundle can unparcel its contents
            // with this app's classes.
            __bundle.setClassLoader(SubscriptionDetailsFragmentArgs::class.java.classLoader)
            val __subscriptionId : String?
            if (__bundle.containsKey("subscriptionId")) {
                __subscriptionId = __bundle.getString("subscriptionId")
                if (__subscriptionId == null) {
                    throw IllegalArgumentException("Argument \"subscriptionId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"subscriptionId\" is missing and does not have an android:defaultValue")
            }
            return SubscriptionDetailsFragmentArgs(__subscriptionId)
        }
        @JvmStatic
        fun fromSavedStateHandle(__savedStateHandle: SavedStateHandle): SubscriptionDetailsFragmentArgs {
            val __subscriptionId : String?
            if (__savedStateHandle.contains("subscriptionId")) {
                __subscriptionId = __savedStateHandle["subscriptionId"]
                if (__subscriptionId == null) {
                    throw IllegalArgumentException("Argument \"subscriptionId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"subscriptionId\" is missing and does not have an android:defaultValue")
            }
            return SubscriptionDetailsFragmentArgs(__subscriptionId)
        }
    }
}
