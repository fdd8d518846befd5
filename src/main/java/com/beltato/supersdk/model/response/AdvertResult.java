/*
 * Immutable value for one advert, as handed in a list to AdvertDialog.setAdvertData.
 */
package com.beltato.supersdk.model.response;

/**
 * One advert: type "7" is a text advert, "6" an image advert.
 */
public class AdvertResult {
    private final String adverttype;
    private final String adname;
    private final String adcontent;
    /**
     * adurl and adimg may be empty or null; GameExample.play builds a text advert with an empty
     * url and a null image.
     */
    private final String adurl;
    private final String adimg;

    public AdvertResult(String adverttype, String adname, String adcontent, String adurl, String adimg) {
        this.adverttype = adverttype;
        this.adname = adname;
        this.adcontent = adcontent;
        this.adurl = adurl;
        this.adimg = adimg;
    }

    public String getAdcontent() {
        return adcontent;
    }

    public String getAdimg() {
        return adimg;
    }

    public String getAdname() {
        return adname;
    }

    public String getAdurl() {
        return adurl;
    }

    public String getAdverttype() {
        return adverttype;
    }
}
