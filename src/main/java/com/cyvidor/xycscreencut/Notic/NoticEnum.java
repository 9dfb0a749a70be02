/*
 * Lists each notification the app can post, with the id it is posted and cancelled under and the
 * text it shows.
 */
package com.cyvidor.xycscreencut.Notic;

/**
 * The app's notifications: an id and the text each shows.
 */
public enum NoticEnum {
    /**
     * Id 1 is also the PendingIntent request code in NoticManager.
     */
    CutNotic(1, "截屏工具运行中", "点击打开截屏工具");

    private int id;
    private String title;
    private String detail;

    NoticEnum(int id, String title, String detail) {
        this.id = id;
        this.title = title;
        this.detail = detail;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }
}
