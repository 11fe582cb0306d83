package com.belvofen.webtv.client.api.entities.common;

import java.io.Serializable;

/**
 * Button a promo shows for its action.
 */
public class PromoButton implements Serializable {
    private String text;

    public String getText() {
        return text;
    }
}
