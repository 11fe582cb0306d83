package com.belvofen.webtv.client.api.entities.customer;

import java.io.Serializable;

/**
 * Invoice of a subscription. Only carried along with it; no caller reads its fields.
 */
public class Invoice implements Serializable {
}
