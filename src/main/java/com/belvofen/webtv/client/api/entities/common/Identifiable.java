package com.belvofen.webtv.client.api.entities.common;

/**
 * An entity with an id, the key that lists and caches look items up by.
 */
public interface Identifiable<T> {
    T getId();

    void setId(T id);
}
