// Stand-in for Banner 1.x's click listener (com.youth.banner 1.4.x is not served).
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
