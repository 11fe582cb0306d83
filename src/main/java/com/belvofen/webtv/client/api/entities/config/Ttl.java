package com.belvofen.webtv.client.api.entities.config;

import java.util.concurrent.TimeUnit;

/**
 * Cache lifetimes from the config. The server sends seconds; the getters return milliseconds, the
 * unit InMemoryCacheManager takes. A missing value keeps its default.
 */
public class Ttl {
    /**
     * Lifetime of the config itself, in seconds, until a config names its own.
     */
    public static final int DEFAULT_CONFIG_TTL = 3600;
    private static final int DEFAULT_TTL = 300;

    private long config = DEFAULT_CONFIG_TTL;
    private long account = DEFAULT_TTL;
    private long serviceProvider = DEFAULT_CONFIG_TTL;
    private long channels = DEFAULT_TTL;
    private long groups = DEFAULT_TTL;
    private long vod = DEFAULT_TTL;

    public long getConfig() {
        return TimeUnit.SECONDS.toMillis(config);
    }

    public long getAccount() {
        return TimeUnit.SECONDS.toMillis(account);
    }

    public long getServiceProvider() {
        return TimeUnit.SECONDS.toMillis(serviceProvider);
    }

    public long getChannels() {
        return TimeUnit.SECONDS.toMillis(channels);
    }

    public long getGroups() {
        return TimeUnit.SECONDS.toMillis(groups);
    }

    public long getVod() {
        return TimeUnit.SECONDS.toMillis(vod);
    }
}
