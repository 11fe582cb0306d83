/*
 * Lists the model's UI types in a RecyclerView. Focusing an option shows "<Name> UI" in a title
 * switcher, and clicking an option passes it to the model's setUiType. next() restarts the app
 * through DeviceRepository. Callers start the activity with show(), which can pass a style
 * resource that is applied as the theme.
 */
package com.belvofen.webtv.client

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatActivity
import com.belvofen.webtv.client.databinding.ActivityUiSwitcherBinding
import com.belvofen.webtv.client.future.util.StringUtils
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.repository.DeviceRepository

/**
 * Lets the user pick one of the brand's UIs. A pick is stored at once; next starts the app again
 * in the picked UI.
 */
class UISelectorActivity : AppCompatActivity() {

    val model by viewModels<UISelectorViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme has to be set before super.onCreate so the views inflate with it. The value 0,
        // the default when no extra is given, skips setTheme.
        intent.getIntExtra(EXTRA_STYLE, 0).takeIf { it != 0 }?.let(::setTheme)
        super.onCreate(savedInstanceState)
        val binding = ActivityUiSwitcherBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.activity = this
        // A ViewSwitcher holds at most two views, so a factory is set only when the layout
        // supplied none. Adding factory views on top of existing ones would fail.
        if (binding.uiTitle.childCount == 0) {
            binding.uiTitle.setFactory { TextView(this) }
        }
        binding.options.adapter = RecyclerViewAdapter(
            this,
            model.uiTypes,
            UiTypeSelectorBindingBuilder()
                .setLifecycleOwner(this)
                .putExtra(BR.selectedItem, model.uiType)
                .setOnItemClickListener { _, item, _ -> model.setUiType(item) }
                .setOnFocusChangeListener { _, item, _, hasFocus ->
                    if (hasFocus) {
                        binding.uiTitle.setText(String.format("%s UI", StringUtils.capitalise(item.name)))
                    }
                }
                .build()
        )
        setContentView(binding.root)
    }

    fun next() {
        DeviceRepository.getInstance(this).restart()
    }

    companion object {
        private const val EXTRA_STYLE = "style"

        fun show(context: Context) = show(context, 0)

        fun show(context: Context, @StyleRes style: Int) {
            val intent = Intent(context, UISelectorActivity::class.java).putExtra(EXTRA_STYLE, style)
            // A non-activity context has no task to start the activity in, so Android requires
            // FLAG_ACTIVITY_NEW_TASK here.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
