/*
 * Holds the optional channelId argument for the EPG screen and converts it to and from a Bundle or
 * a SavedStateHandle under the same "channelId" key. Writing and reading must use that identical
 * key, and both a missing key and a stored null come back as a null channelId.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class EPGFragmentArgs(
    val channelId: String? = null
) : NavArgs {
    @Suppress("CanBeVal", "LocalVariableName")
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putString("channelId", this.channelId)
        return __result
    }
    
    @Suppress("CanBeVal", "LocalVariableName")
    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        __result["channelId"] = this.channelId
        return __result
    }
    
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): EPGFragmentArgs {
            // Sets the bundle's class loader to this class's loader before anything is read, so
            // values stored in the bundle are unpacked with this app's classes.
            bundle.classLoader = EPGFragmentArgs::class.java.classLoader
            val __channelId : String?
            if (bundle.containsKey("channelId")) {
                __channelId = bundle.getString("channelId")
            } else {
                __channelId = null
            }
            return EPGFragmentArgs(__channelId)
        }
        
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EPGFragmentArgs {
            val __channelId : String?
            if (savedStateHandle.contains("channelId")) {
                __channelId = savedStateHandle["channelId"]
            } else {
                __channelId = null
            }
            return EPGFragmentArgs(__channelId)
        }
    }
}
