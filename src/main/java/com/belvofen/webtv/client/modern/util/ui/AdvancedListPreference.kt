/*
 * A list preference that can save its chosen value as an int, long, float or string, while
 * ListPreference itself still works with strings. The storage type comes from the XML attribute or
 * from a constructor argument. Text is converted to that type when the value is written, and the
 * stored value is turned back into text when it is read.
 */
package com.belvofen.webtv.client.modern.util.ui

import android.content.Context
import android.util.AttributeSet
import androidx.preference.ListPreference
import com.belvofen.webtv.client.R

class AdvancedListPreference(
    context: Context,
    attrs: AttributeSet?
) : ListPreference(context, attrs) {

    constructor(context: Context): this(context, null)
    constructor(context: Context, storeType: Int): this(context) {
        // The secondary constructor body runs after the property initializer and the init block,
        // so this value replaces whatever the attributes set.
        this.storeType = storeType
    }

    private var storeType = TYPE_STRING

    companion object {
        const val TYPE_INT = 0
        const val TYPE_LONG = 1
        const val TYPE_STRING = 2
        const val TYPE_FLOAT = 3
    }

    init {
        attrs?.let { set ->
            context.obtainStyledAttributes(set, R.styleable.AdvancedListPreference).run {
                // Index 0 is the first attribute of the styleable; when the attribute is absent
                // the value stays TYPE_STRING.
                storeType = getInt(0, TYPE_STRING)
                recycle()
            }
        }
    }

    override fun persistString(value: String?): Boolean {
        return when (storeType) {
            // Text that does not parse, or null, is saved as zero; for example, "abc" with
            // TYPE_INT persists 0.
            TYPE_INT -> persistInt(value?.toIntOrNull() ?: 0)
            TYPE_LONG -> persistLong(value?.toLongOrNull() ?: 0L)
            TYPE_STRING -> super.persistString(value)
            TYPE_FLOAT -> persistFloat(value?.toFloatOrNull() ?: 0f)
            else -> throw IllegalArgumentException("Unknown type: $storeType")
        }
    }

    override fun getPersistedString(defaultReturnValue: String?): String {
        return when (storeType) {
            // The stored number comes back as its toString text, so a stored float 1f reads back
            // as "1.0", not "1".
            TYPE_INT -> getPersistedInt(defaultReturnValue?.toIntOrNull() ?: 0).toString()
            TYPE_LONG -> getPersistedLong(defaultReturnValue?.toLongOrNull() ?: 0L).toString()
            TYPE_STRING -> super.getPersistedString(defaultReturnValue)
            TYPE_FLOAT -> getPersistedFloat(defaultReturnValue?.toFloatOrNull() ?: 0f).toString()
            else -> throw IllegalArgumentException("Unknown type: $storeType")
        }
    }
}
