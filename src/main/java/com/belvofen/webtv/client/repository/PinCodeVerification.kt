/*
 * Gates content behind a PIN check: verify returns a deferred Completable that, for tag sets
 * containing "xxx", shows one shared dialog over the foreground activity and completes only once
 * the entered PIN matches the stored password, while any other tag set completes at once. Closing
 * the dialog without a match fails the stream with UserCancelledException, which isUserException
 * can find even when it is wrapped. The dialog is cached weakly and dropped on every dismiss, so
 * each new check after a dismiss builds a fresh dialog with a fresh result subject.
 */
package com.belvofen.webtv.client.repository

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ActivityPinCodeInputBinding
import com.belvofen.webtv.client.repository.util.ForegroundActivityManager
import com.belvofen.webtv.client.simple.util.toast
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.exceptions.CompositeException
import io.reactivex.subjects.CompletableSubject
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException

object PinCodeVerification {

    /**
     * Shared across verify calls so that concurrent checks attach to the dialog already on screen
     * instead of stacking a second one.
     */
    private var dialog: WeakReference<PinCodeVerificationDialog>? = null

    @Synchronized
    private fun requireDialog(activity: Activity): PinCodeVerificationDialog {
        // Synchronized so two callers cannot each build a dialog before the reference is stored.
        return dialog?.get() ?: PinCodeVerificationDialog(activity).also {
            dialog = WeakReference(it)
        }
    }

    class UserCancelledException(context: Context) : CancellationException(context.getString(R.string.restricted))

    fun verify(tags: Set<String>): Completable {
        /**
         * Deferred so the foreground activity is read at subscription, on the main thread; with no
         * activity the let yields null and the stream fails with a plain CancellationException,
         * which isUserException reports as false.
         */
        return Completable.defer {
            when {
                "xxx" in tags -> {
                    ForegroundActivityManager.foregroundActivity?.let {
                        requireDialog(it).showForResult()
                    }
                }
                else -> Completable.complete()
            } ?: Completable.error(CancellationException())
        }
            .subscribeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Walks composite members and cause chains, so RuntimeException(cause =
     * UserCancelledException) returns true.
     */
    fun isUserException(error: Throwable?): Boolean {
        return when {
            error == null -> false
            error is UserCancelledException -> true
            error is CompositeException -> error.exceptions.any { isUserException(it) }
            error.cause == null -> false
            else -> isUserException(error.cause)
        }
    }

    class PinCodeVerificationDialog(context: Context) : Dialog(context) {

        private val pgRepository = PgRepository.getInstance(context)
        private val resultSubject = CompletableSubject.create()

        init {
            val binding = ActivityPinCodeInputBinding.inflate(LayoutInflater.from(context))
            binding.cancel.setOnClickListener { dismiss() }
            binding.done.setOnClickListener {
                // Digits 1, 2, 3, 4 join to "1234", which must equal the stored password exactly.
                if (pgRepository.password == getCurrentPin(binding)) {
                    resultSubject.onComplete()
                    dismiss()
                } else {
                    context.toast(R.string.incorrent_pin)
                }
            }
            setContentView(binding.root)
        }

        fun showForResult(): Completable {
            // A caller arriving while the dialog is open gets the same subject and shares its
            // outcome.
            if (!isShowing) {
                show()
            }
            return resultSubject
        }

        private fun getCurrentPin(binding: ActivityPinCodeInputBinding) = listOf(
            binding.digit1.digit,
            binding.digit2.digit,
            binding.digit3.digit,
            binding.digit4.digit
        ).joinToString("")

        override fun onStart() {
            super.onStart()
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        override fun dismiss() {
            // After a correct PIN the subject has already completed, so the error below is
            // skipped.
            super.dismiss()
            // Closing without a correct PIN counts as a user cancellation
            if (!resultSubject.hasComplete()) {
                resultSubject.onError(UserCancelledException(context))
            }
            // Clearing the cache makes the next verify create a new dialog, because this one's
            // subject has already terminated.
            dialog?.clear()
            dialog = null
        }
    }
}
