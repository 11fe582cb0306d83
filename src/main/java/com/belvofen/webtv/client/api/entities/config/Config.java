package com.belvofen.webtv.client.api.entities.config;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson-mapped app config, fetched from the endpoint's config.json before any other request. It
 * names the private, public and content hosts and switches features on or off. Every section has
 * a default, so a missing section reads as switched off or empty rather than null; Gson keeps the
 * defaults because each class has a no-argument constructor.
 */
public class Config {
    private Api api = new Api();
    private Content content = new Content();
    private Cache cache = new Cache();
    private Stb stb = new Stb();
    private Ui ui = new Ui();
    private Ota ota = new Ota();
    private Limits limits = new Limits();
    private Billing billing = new Billing();
    private Enabled voucher = new Enabled();
    private Enabled epg = new Enabled();
    private boolean isNpvrEnabled;
    private Analytics analytics = new Analytics();
    private Url verification = new Url();
    private String handleEventId;

    public Api getApi() {
        return api;
    }

    public Content getContent() {
        return content;
    }

    public Cache getCache() {
        return cache;
    }

    public Stb getStb() {
        return stb;
    }

    public Ui getUi() {
        return ui;
    }

    public Ota getOta() {
        return ota;
    }

    public Limits getLimits() {
        return limits;
    }

    public Billing getBilling() {
        return billing;
    }

    public Enabled getVoucher() {
        return voucher;
    }

    public Enabled getEpg() {
        return epg;
    }

    /**
     * Whether recording (nPVR) is offered at all; the customer also needs an nPVR service.
     */
    public boolean isNpvrEnabled() {
        return isNpvrEnabled;
    }

    public Analytics getAnalytics() {
        return analytics;
    }

    /**
     * Page where a user enters a device code.
     */
    public Url getVerification() {
        return verification;
    }

    /**
     * When set, marketplace apps are limited to those of this brand's event.
     */
    public String getHandleEventId() {
        return handleEventId;
    }

    /**
     * A feature switch; off unless the config turns it on.
     */
    public static class Enabled {
        private boolean isEnabled;

        public boolean isEnabled() {
            return isEnabled;
        }
    }

    /**
     * A host; Retrofit needs the URL to end in "/".
     */
    public static class Url {
        private String url = "";

        public String getUrl() {
            return url;
        }
    }

    public static class Api {
        private Url privateApi = new Url();
        private Url publicApi = new Url();

        public Url getPrivateApi() {
            return privateApi;
        }

        public Url getPublicApi() {
            return publicApi;
        }
    }

    /**
     * Host the relative picture paths are resolved against.
     */
    public static class Content extends Url {
    }

    public static class Cache {
        private Ttl ttl = new Ttl();

        public Ttl getTtl() {
            return ttl;
        }
    }

    public static class Stb {
        private Sentry sentry = new Sentry();

        public Sentry getSentry() {
            return sentry;
        }
    }

    /**
     * Sentry settings. An empty DSN leaves Sentry off.
     */
    public static class Sentry {
        private String dsn = "";
        private String environment;
        private boolean screenshotsEnabled;
        private Double tracesSampleRate;
        private Double sampleRate;
        private boolean isInteractionTracing;

        public String getDsn() {
            return dsn;
        }

        public String getEnvironment() {
            return environment;
        }

        public boolean screenshotsEnabled() {
            return screenshotsEnabled;
        }

        public Double getTracesSampleRate() {
            return tracesSampleRate;
        }

        public Double getSampleRate() {
            return sampleRate;
        }

        public boolean isInteractionTracing() {
            return isInteractionTracing;
        }
    }

    public static class Ui {
        private Launcher launcher = new Launcher();
        private Catalogs movies = new Catalogs();
        private Catalogs tvShows = new Catalogs();
        private Tv tv = new Tv();
        private Enabled tutorial = new Enabled();

        public Launcher getLauncher() {
            return launcher;
        }

        public Catalogs getMovies() {
            return movies;
        }

        public Catalogs getTvShows() {
            return tvShows;
        }

        public Tv getTv() {
            return tv;
        }

        public Enabled getTutorial() {
            return tutorial;
        }
    }

    public static class Launcher {
        private LauncherPromo promo = new LauncherPromo();

        public LauncherPromo getPromo() {
            return promo;
        }
    }

    /**
     * Service spec the launcher promos come from when the customer has none.
     */
    public static class LauncherPromo {
        private String serviceSpec = "";

        public String getServiceSpec() {
            return serviceSpec;
        }
    }

    public static class Catalogs {
        private Catalog catalog = new Catalog();

        public Catalog getCatalog() {
            return catalog;
        }
    }

    /**
     * Sort order of a catalog, as the public API takes it.
     */
    public static class Catalog {
        private String sort = "";

        public String getSort() {
            return sort;
        }
    }

    public static class Tv {
        private Long playbackInactivityTimeout = 0L;

        /**
         * How long playback runs without a key press before the app asks whether anyone is still
         * watching; 0 never asks.
         */
        public Long getPlaybackInactivityTimeout() {
            return playbackInactivityTimeout;
        }
    }

    public static class Ota {
        private OtaAndroid android = new OtaAndroid();

        public OtaAndroid getAndroid() {
            return android;
        }
    }

    public static class OtaAndroid {
        private String otaUrl = "";
        private List<OtaChannel> channels = new ArrayList<>();

        public String getOtaUrl() {
            return otaUrl;
        }

        public List<OtaChannel> getChannels() {
            return channels;
        }
    }

    /**
     * Concurrent-device check while playing: how often, in seconds, the app reports what it plays.
     */
    public static class Limits extends Enabled {
        private long interval;

        public long getInterval() {
            return interval;
        }
    }

    public static class Billing extends Enabled {
        private Notifications notifications = new Notifications();

        public Notifications getNotifications() {
            return notifications;
        }
    }

    public static class Notifications {
        private Expiring expiring = new Expiring();
        private Enabled expired = new Enabled();

        public Expiring getExpiring() {
            return expiring;
        }

        public Enabled getExpired() {
            return expired;
        }
    }

    /**
     * Warns of a subscription whose time left has fallen to this fraction of its whole term.
     */
    public static class Expiring extends Enabled {
        private double threshold;

        public double getThreshold() {
            return threshold;
        }
    }

    public static class Analytics {
        private Video video = new Video();

        public Video getVideo() {
            return video;
        }
    }

    public static class Video {
        private MuxData muxData = new MuxData();

        public MuxData getMuxData() {
            return muxData;
        }
    }

    public static class MuxData extends Enabled {
        private MuxConfig config = new MuxConfig();

        public MuxConfig getConfig() {
            return config;
        }
    }

    public static class MuxConfig {
        private String envKey;

        public String getEnvKey() {
            return envKey;
        }
    }
}
