/* Stand-in for the maker's banner library (not served): told the position of a clicked page. */
package com.peldevio.lib.banner.listener;

public interface BannerClickListener {
    void onBannerClick(int position);
}
