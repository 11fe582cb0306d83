/*
 * Shows a four-digit PIN prompt as a transparent full-screen activity and reports the outcome to
 * callers through ResultReceivers carried in the launching Intent. The companion show overloads
 * wrap a callback in a receiver and start the activity. changePin chains two prompts: the first
 * checks the current PIN, and the second collects a new one for PinEntryCallback. mResult and
 * mResultData hold the outcome until finish sends it to every collected receiver.
 */
package com.belvofen.webtv.client.simple.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.ResultReceiver
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ActivityPinCodeInputBinding
import com.belvofen.webtv.client.repository.PgRepository
import com.belvofen.webtv.client.simple.util.bundleOf

class PinCodeInputActivity : AppCompatActivity() {
    companion object {
        fun changePin(context: Context, onPinEntered: (pin: String) -> Unit = { }) {
            show(context,
                validate = true,
                title = null,
                subTitle = context.getText(R.string.enter_your_current_pin),
                onResult = { resultCode, _ ->
                    // Current PIN confirmed, ask for the new one without validation
                    if (resultCode == Activity.RESULT_OK) {
                        show(context, false, null, null, PinEntryCallback(context, onPinEntered))
                    }
                }
            )
        }

        /**
         * A resource id of 0 keeps the layout's default text. The result is reduced to a boolean,
         * so the entered pin is not passed on.
         */
        fun show(
            context: Context,
            @StringRes title: Int = 0,
            @StringRes subTitle: Int = 0,
            onResult: (Boolean) -> Unit
        ) {
            show(
                context,
                validate = true,
                title = if (title == 0) null else context.getText(title),
                subTitle = if (subTitle == 0) null else context.getText(subTitle),
                onResult = object : (Int, Bundle?) -> Unit {
                    override fun invoke(resultCode: Int, bundle: Bundle?) {
                        onResult(resultCode == Activity.RESULT_OK)
                    }
                }
            )
        }

        /**
         * Synchronized on the companion object, so concurrent callers build and start their
         * intents one at a time.
         */
        @Synchronized
        internal fun show(
            context: Context,
            validate: Boolean,
            title: CharSequence?,
            subTitle: CharSequence?,
            onResult: (Int, Bundle?) -> Unit
        ) {
            // With a null Handler, onReceiveResult runs on the thread that calls send, which here
            // is finish on the main thread.
            val resultReceiver = object : ResultReceiver(null) {
                override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                    onResult(resultCode, resultData)
                }
            }

            val intent = Intent(context, PinCodeInputActivity::class.java).apply {
                // NEW_TASK lets a non-Activity context, such as an application context, start the
                // prompt.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("title", title)
                putExtra("subTitle", subTitle)
                putExtra("validate", validate)
                putExtra("result_receiver", resultReceiver)
            }

            context.startActivity(intent)
        }
    }

    private var mResult = 0
    private var mResultData: Bundle? = null
    /**
     * Starts with the launching receiver, which may be null; finish skips nulls. onNewIntent
     * appends more receivers.
     */
    private val mReceivers by lazy {
        listOf(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                intent.getParcelableExtra("result_receiver", ResultReceiver::class.java)
            else
                @Suppress("DEPRECATION") intent.getParcelableExtra<ResultReceiver>("result_receiver")
        ).toMutableList()
    }
    private val binding by lazy { ActivityPinCodeInputBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Defaults to true, so an intent without this extra still checks the PIN.
        val validate = intent.getBooleanExtra("validate", true)

        // supportRequestWindowFeature must run before setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(binding.root)

        // Only the result code is restored; mResultData starts as null again.
        mResult = savedInstanceState?.getInt("mResult", 0) ?: 0

        // A missing extra keeps the text from the layout.
        binding.pinTitle.text = intent.getCharSequenceExtra("title") ?: binding.pinTitle.text
        binding.pinSubTitle.text = intent.getCharSequenceExtra("subTitle") ?: binding.pinSubTitle.text

        binding.cancel.setOnClickListener {
            // Leaves mResult unchanged, at 0 unless restored, so receivers get that code with null
            // data.
            finish()
        }
        binding.done.setOnClickListener {
            // Starting from "" turns each digit into text; for example, digits 1, 2, 3, 4 give
            // "1234".
            val pin = "" + binding.digit1.digit + binding.digit2.digit + binding.digit3.digit + binding.digit4.digit
            // When validating, a mismatch only shows a toast and keeps the prompt open for another
            // try.
            if (validate && pin != PgRepository.getInstance(this).password) {
                Toast.makeText(this, R.string.incorrent_pin, Toast.LENGTH_LONG).show()
            } else {
                mResult = Activity.RESULT_OK
                mResultData = bundleOf("pin" to pin)
                finish()
            }
        }
    }

    /**
     * When a later launch reaches this existing instance, its receiver is appended so that caller
     * also gets the result.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        intent?.let {
            val receiver = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                intent.getParcelableExtra("result_receiver", ResultReceiver::class.java)
            else
                @Suppress("DEPRECATION") intent.getParcelableExtra<ResultReceiver>("result_receiver")

            receiver?.let {
                mReceivers += receiver
            }
        }
    }

    override fun onStart() {
        super.onStart()
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun finish() {
        // This guard makes repeated finish calls return early, so receivers are notified at most
        // once.
        if (isFinishing) return
        super.finish()
        // Every receiver gets the same code and bundle.
        mReceivers.forEach {
            it?.send(mResult, mResultData)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("mResult", mResult)
    }
}
