/*
 * Immutable title and url of one bottom-menu row; url is null for rows built from a menu resource.
 */
package com.example.myzce.library.popupwindow;

/**
 * 底部菜单项
 */
public class CustomItem {
    private final String title;
    private final String url;

    public CustomItem(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
