package com.belvofen.webtv.client.api.entities.common;

import java.io.Serializable;

/**
 * Target of a promo click: the id of the channel, movie, show, season or episode (with its show
 * and season ids), or the screen a NAVIGATE promo opens, and the button that offers it. Missing
 * values are null.
 */
public class PromoOptionAction implements Serializable {
    private String id;
    private String seasonId;
    private String tvShowId;
    private NavigatePath path;
    private PromoButton button;

    public String getId() {
        return id;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public String getTvShowId() {
        return tvShowId;
    }

    public NavigatePath getPath() {
        return path;
    }

    public PromoButton getButton() {
        return button;
    }
}
