package com.belvofen.webtv.client.api.entities.customer;

import java.io.Serializable;

/**
 * Renewal instructions of the service. Only passed on to the screen state; no caller reads its
 * fields.
 */
public class RenewalInfo implements Serializable {
}
