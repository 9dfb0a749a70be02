/* Stand-in for the maker's photo chooser: a picked picture. */
package com.youyi.yychosesdk.models.album.entity;

public class Photo {
    public String path;

    public Photo(String path) {
        this.path = path;
    }
}
