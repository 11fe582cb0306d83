/*
 * Handles the result of loading a program for a clicked item. It always dismisses the progress
 * dialog first. A failure toasts the error's message, a success holding no program toasts the
 * no-live-program string, and any other result replaces the fragment with playback of that
 * program.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.replace
import com.belvofen.webtv.client.simple.util.toast
import com.belvofen.webtv.client.simple.util.ui.ProgressDialog
import kotlin.jvm.internal.Lambda

internal class TvChannelPlaybackFragmentOnItemClickedLambda(
    private val progressDialog: ProgressDialog,
    private val fragment: TvChannelPlaybackFragment
) : Lambda<Unit>(1), (Result<TvChannelProgram>) -> Unit {
    override fun invoke(result: Result<TvChannelProgram>) {
        progressDialog.dismiss()
        // Program is null both on failure and on a success carrying null, so the when checks
        // isFailure first to keep the two cases apart.
        val program = if (result.isFailure) null else result.getOrNull()
        when {
            result.isFailure -> {
                // A detached fragment has no context, so no toast appears, and a failure with no
                // message found also shows nothing.
                fragment.context?.run {
                    result.exceptionOrNull()?.let {
                        it.findMessage(fragment.context)?.let { message -> toast(message) }
                    }
                }
            }
            program == null -> {
                fragment.context?.run { toast(R.string.no_live_program_available) }
            }
            else -> {
                fragment.replace(TvProgramPlaybackFragment.create(program.channelId, program.id))
            }
        }
    }
}
