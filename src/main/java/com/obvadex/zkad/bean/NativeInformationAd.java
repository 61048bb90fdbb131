package com.obvadex.zkad.bean;

/**
 * A self-rendered feed ad of the own network: its texts and image.
 */
public class NativeInformationAd {
    private final String title;
    private final String description;
    private final String imageUrl;

    public NativeInformationAd(String title, String description, String imageUrl) {
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
