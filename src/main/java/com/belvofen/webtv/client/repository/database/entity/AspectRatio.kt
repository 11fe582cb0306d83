/*
 * Width-to-height ratios, where default and auto hold -1 and 0 instead.
 */
package com.belvofen.webtv.client.repository.database.entity

enum class AspectRatio(val ratio: Float) {
    ASPECT_RATIO_DEFAULT(-1.0f),
    ASPECT_RATIO_AUTO(0.0f),
    SIXTEEN_TO_NINE(16.0f / 9.0f),
    FOUR_TO_THREE(4.0f / 3.0f)
}
