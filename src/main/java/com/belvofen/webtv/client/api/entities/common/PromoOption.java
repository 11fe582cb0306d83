package com.belvofen.webtv.client.api.entities.common;

import java.io.Serializable;

/**
 * Options of a promo: what a click on it does.
 */
public class PromoOption implements Serializable {
    private PromoOptionAction action;

    public PromoOptionAction getAction() {
        return action;
    }
}
