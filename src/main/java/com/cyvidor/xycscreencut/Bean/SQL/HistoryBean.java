package com.cyvidor.xycscreencut.Bean.SQL;

import java.io.Serializable;

/**
 * A saved picture: its file, its type ("cut" or "edit") and when it was saved.
 */
public class HistoryBean implements Serializable {
    private String imgPath;
    private String type;
    private long time;

    public HistoryBean(String imgPath, String type, long time) {
        this.imgPath = imgPath;
        this.type = type;
        this.time = time;
    }

    public String getImgPath() {
        return imgPath;
    }
}
