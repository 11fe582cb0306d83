package com.belvofen.webtv.client.api.entities.customer;

/**
 * Unit of a subscription's duration.
 */
public enum SubscriptionPeriod {
    DAYS,
    MONTHS,
    YEARS
}
