/*
 * Two states of a media stream: active or inactive.
 */
package com.belvofen.webtv.client.api.entities.contentitem;

public enum MediaStreamStatus {
    ACTIVE,
    INACTIVE
}
