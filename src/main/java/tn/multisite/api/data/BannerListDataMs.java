/*
 * Wraps the banner list of one answer.
 */
package tn.multisite.api.data;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * The remarketing banners of one request.
 */
public class BannerListDataMs {

    /**
     * Null if the answer has no banners key.
     */
    @Expose
    private List<RemarketingBannerMs> banners;

    public List<RemarketingBannerMs> getBanners() {
        return banners;
    }
}
