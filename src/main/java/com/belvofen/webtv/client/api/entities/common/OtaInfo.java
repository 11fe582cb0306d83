package com.belvofen.webtv.client.api.entities.common;

import android.net.Uri;

import java.io.Serializable;

/**
 * Gson-mapped update.json of the OTA server: the offered build's version code, signing
 * signature, APK file (relative to the update.json folder, or absolute), its MD5 hash, whether
 * the update is forced, and the change log. Serializable, as it travels to the updater screen.
 */
public class OtaInfo implements Serializable {
    private int versionCode;
    private String signature;
    private String file;
    private String hash;
    private boolean isForced;
    private String changelog;
    private String baseUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public String getSignature() {
        return signature;
    }

    public String getFile() {
        return file;
    }

    public String getHash() {
        return hash;
    }

    /**
     * The APK's MD5 hash, the key an ignored update is remembered by.
     */
    public String md5() {
        return hash;
    }

    public boolean isForced() {
        return isForced;
    }

    public String getChangelog() {
        return changelog;
    }

    /**
     * A copy whose relative file resolves against the given folder URL.
     */
    public OtaInfo copyWithBaseUrl(String baseUrl) {
        OtaInfo copy = new OtaInfo();
        copy.versionCode = versionCode;
        copy.signature = signature;
        copy.file = file;
        copy.hash = hash;
        copy.isForced = isForced;
        copy.changelog = changelog;
        copy.baseUrl = baseUrl;
        return copy;
    }

    /**
     * The APK's URL: the file itself when it has a scheme, else the file under the base URL
     * ("https://ota.example/ota/app" and "app.apk" give "https://ota.example/ota/app/app.apk").
     * Null when there is no file, or a relative file and no base URL.
     */
    public Uri generateUriForDownload() {
        if (file == null || file.trim().isEmpty()) return null;
        Uri uri = Uri.parse(file);
        if (uri.getScheme() != null) return uri;
        if (baseUrl == null) return null;
        String base = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        String path = file.startsWith("/") ? file.substring(1) : file;
        return Uri.parse(base + path);
    }
}
