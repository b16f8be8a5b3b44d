package com.torberex.storyvideosplitter.sethgallery;

/**
 * One video folder of the media index: its bucket id, its name and the path of one of its videos.
 */
public class COM_TORBEREX_BucketMod {
    String id;
    String name;
    String path;

    public COM_TORBEREX_BucketMod(String id, String name, String path) {
        this.id = id;
        this.name = name;
        this.path = path;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
