/*
 * Defines the closed set of playback control actions; most are stateless singletons, while
 * play/pause and favorites carry their own state.
 */
package com.belvofen.webtv.client.modern.model.data

import androidx.lifecycle.MutableLiveData

sealed interface PlaybackActionType {
    /**
     * Each instance made with the default gets its own LiveData starting at false.
     */
    data class ActionPlayPause(val isPlaying: MutableLiveData<Boolean> = MutableLiveData(false)) :
        PlaybackActionType

    object Restart : PlaybackActionType
    data class ActionFavorites(val isFavorite: Boolean) : PlaybackActionType
    object ActionInfo : PlaybackActionType
    object ActionProgramGuide : PlaybackActionType
    object ActionSwitchSubtitlesAndAudio : PlaybackActionType
    object ActionChannelSettings : PlaybackActionType
    object ActionRecord : PlaybackActionType
    object ActionSearch : PlaybackActionType
    object ActionMultiscreen : PlaybackActionType
}
