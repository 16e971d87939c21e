/* Stand-in for the maker's banner library (not served): the page indicator styles. */
package com.peldevio.lib.banner;

public enum BannerIndicator {
    DEFAULT
}
