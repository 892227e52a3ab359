/*
 * Describes one media file from the output folder; HomeFragment builds it and VideoListAdapter
 * displays it, and there are no setters. HomeFragment stores the canonical path, used both to open
 * the file and to detect duplicates, and size is preformatted text such as "(1.50K)".
 */
package com.Selrilia.NoRoot.b;

import android.graphics.Bitmap;

public class VideoItem {
    private MediaType type;
    private String name;
    private String path;
    private Bitmap thumbnail;
    private String size;

    public VideoItem(MediaType type, String path, String name, Bitmap thumbnail, String size) {
        this.type = type;
        this.path = path;
        this.name = name;
        this.thumbnail = thumbnail;
        this.size = size;
    }

    public String getName() {
        return this.name;
    }

    public MediaType getType() {
        return this.type;
    }

    public Bitmap getThumbnail() {
        return this.thumbnail;
    }

    public String getSize() {
        return this.size;
    }

    public String getPath() {
        return this.path;
    }
}
