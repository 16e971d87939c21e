/* Stand-in for the maker's banner library (not served): one page, its image (a url or a resource) and title. */
package com.peldevio.lib.banner.model;

public class BannerData {
    private Object imageUrl;
    private String title;

    public Object getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(Object imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
