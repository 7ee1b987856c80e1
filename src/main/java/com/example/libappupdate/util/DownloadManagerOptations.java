/*
 * Holds what one APK download needs. The file name, roaming flag and URL come through the
 * constructor. Title, description and network types come through setters that return this, so
 * calls chain. UpdateUtil reads the package-private fields directly.
 */
package com.example.libappupdate.util;

import android.app.DownloadManager;

/**
 * 下载选项: 文件名, 是否允许漫游时下载, 下载地址, 标题, 描述, 允许的网络
 */
public class DownloadManagerOptations {
    String name;
    boolean roaming;
    String url;
    String title;
    String description;
    /**
     * The default allows both mobile and Wi-Fi. Passing NETWORK_WIFI alone restricts the download
     * to Wi-Fi.
     */
    int allowedNetworkTypes = DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI;

    public DownloadManagerOptations(String name, boolean roaming, String url) {
        this.name = name;
        this.roaming = roaming;
        this.url = url;
    }

    public DownloadManagerOptations setTitle(String title) {
        this.title = title;
        return this;
    }

    public DownloadManagerOptations setDescription(String description) {
        this.description = description;
        return this;
    }

    public DownloadManagerOptations setAllowedNetworkTypes(int allowedNetworkTypes) {
        this.allowedNetworkTypes = allowedNetworkTypes;
        return this;
    }
}
