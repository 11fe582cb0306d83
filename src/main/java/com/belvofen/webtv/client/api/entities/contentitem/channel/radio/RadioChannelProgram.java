package com.belvofen.webtv.client.api.entities.contentitem.channel.radio;

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram;

/**
 * Program of a radio channel. It has the same fields and timing as a TV program.
 */
public class RadioChannelProgram extends TvChannelProgram {
}
