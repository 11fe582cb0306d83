/*
 * A card that steps through a list of values with increase and decrease buttons; setValues pairs
 * each value with a label. currentPosition indexes the list. A step that lands on a value, a
 * matching selectedValue assignment or a non-empty setValues call notifies every listener with the
 * raw value and index. Each of these calls also updates the label and recomputes which buttons are
 * enabled. With the cycle attribute on, stepping past either end wraps around, and both buttons
 * stay enabled for any non-empty list.
 */
package com.belvofen.webtv.client.future.ui.veiw

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.belvofen.webtv.client.R
import com.google.android.material.card.MaterialCardView

class ValuePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.materialCardViewStyle
) : MaterialCardView(context, attrs, defStyleAttr) {
    private val content = LayoutInflater.from(context).inflate(
        R.layout.view_future_value_picker,
        this,
        true
    )

    private val increase = content.findViewById<View>(R.id.increase)!!
    private val decrease = content.findViewById<View>(R.id.decrease)!!
    private val text = content.findViewById<TextView>(android.R.id.text1)!!
    private val value = content.findViewById<TextView>(R.id.value)!!

    private var currentPosition: Int = 0
    /**
     * Reading gives the raw value at currentPosition, or null for an empty list. Assigning picks
     * the first entry equal to the new value. With no match nothing changes and no listener runs;
     * a match notifies listeners even if it was already selected.
     */
    var selectedValue: Any?
        get() = values.getOrNull(currentPosition)?.first
        set(newValue) {
            val index = values.indexOfFirst { it.first == newValue }
            val item = values.getOrNull(index) ?: return
            currentPosition = index
            value.text = item.second
            onValueChangedListeners.forEach {
                it.onValueChanged(newValue, currentPosition)
            }
            increase.isEnabled =
                currentPosition < values.size - 1 || cycle && values.isNotEmpty()
            decrease.isEnabled =
                currentPosition > 0 || cycle && values.isNotEmpty()
        }
    private var values: List<Pair<Any?, CharSequence?>> = emptyList()

    private var cycle: Boolean = false

    /**
     * A hash set, so adding the same listener twice registers it once and the notification order
     * is not defined; removal needs the same instance that was added.
     */
    private val onValueChangedListeners = hashSetOf<OnValueChangedListener>()

    private fun inCreaseValue() {
        // Pre-increment. With three values at position 2 and cycle on, the index becomes 3,
        // getOrNull gives null and the picker wraps to position 0. Without cycle the increase
        // button is disabled at the last position.
        var newValue = values.getOrNull(++currentPosition)
        if (newValue == null && cycle) {
            newValue = values.firstOrNull()
            currentPosition = 0
        }
        if (newValue != null) {
            onValueChangedListeners.forEach {
                it.onValueChanged(newValue.first, currentPosition)
            }
        }
        increase.isEnabled =
            currentPosition + 1 in values.indices || cycle && values.isNotEmpty()
        decrease.isEnabled =
            currentPosition - 1 in values.indices || cycle && values.isNotEmpty()
        value.text = newValue?.second
    }

    private fun decreaseValue() {
        // Mirror of increasing: from position 0 with cycle on, index -1 yields null and the picker
        // wraps to the last entry.
        var newValue = values.getOrNull(--currentPosition)
        if (newValue == null && cycle) {
            newValue = values.lastOrNull()
            currentPosition = values.size - 1
        }
        if (newValue != null) {
            onValueChangedListeners.forEach {
                it.onValueChanged(newValue.first, currentPosition)
            }
        }
        increase.isEnabled =
            currentPosition + 1 in values.indices || cycle && values.isNotEmpty()
        decrease.isEnabled =
            currentPosition - 1 in values.indices || cycle && values.isNotEmpty()
        value.text = newValue?.second
    }

    fun <T> setValues(values: List<T>, label: (T) -> CharSequence) {
        // A new list always restarts at the first entry, and listeners get its raw value with
        // position 0. An empty list disables both buttons and clears the label.
        currentPosition = 0
        this.values = values.map { it to label(it) }
        if (values.isNotEmpty()) {
            onValueChangedListeners.forEach { listener ->
                listener.onValueChanged(values.first(), currentPosition)
            }
        }
        increase.isEnabled =
            currentPosition + 1 in values.indices || cycle && values.isNotEmpty()
        decrease.isEnabled =
            currentPosition - 1 in values.indices || cycle && values.isNotEmpty()
        value.text = this.values.firstOrNull()?.second
    }

    fun setText(text: CharSequence?) {
        this.text.text = text
    }

    fun setText(@StringRes text: Int) {
        setText(if (text == 0) null else context.getText(text))
    }

    fun interface OnValueChangedListener {
        fun onValueChanged(value: Any?, position: Int)
    }

    fun addOnValueChangeListener(listener: OnValueChangedListener) {
        onValueChangedListeners += listener
    }

    fun removeOnValueChangeListener(listener: OnValueChangedListener) {
        onValueChangedListeners -= listener
    }

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(
                attrs,
                R.styleable.ValuePicker
            )
            setText(a.getText(R.styleable.ValuePicker_android_text))
            // cycle is set only here, from the layout attributes.
            cycle = a.getBoolean(R.styleable.ValuePicker_cycle, cycle)
            a.recycle()
        }

        increase.setOnClickListener { inCreaseValue() }
        decrease.setOnClickListener { decreaseValue() }
    }
}
