/*
 * Advances the banner's pager by one page, going from the last image back to the first. BannerView
 * posts it on a five-second delay.
 */
package com.ixraren.wenba.view.tab;

class AutoScrollTask implements Runnable {
    final BannerView banner;

    AutoScrollTask(BannerView banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        if (banner.currentIndex + 1 >= banner.imageUrls.size()) {
            banner.viewPager.setCurrentItem(0);
        } else {
            banner.viewPager.setCurrentItem(banner.currentIndex + 1);
        }
    }
}
