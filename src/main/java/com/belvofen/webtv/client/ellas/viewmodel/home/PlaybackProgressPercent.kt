/*
 * Scales a fraction to a percent, truncating toward zero: 0.999 becomes 99.
 */
package com.belvofen.webtv.client.ellas.viewmodel.home

internal object PlaybackProgressPercent : (@ParameterName(name = "it") Float) -> Int {
    override fun invoke(it: Float): Int = (it * 100).toInt()
}
