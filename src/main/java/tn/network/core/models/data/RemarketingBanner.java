/*
 * Immutable value with no @Expose fields, holding a zone id with the URL and HTML to load. The
 * constructor checks none of them, so any may be null.
 */
package tn.network.core.models.data;

/**
 * A remarketing banner to show in a list: its zone and the HTML or image to load.
 */
public class RemarketingBanner {

    private final String zoneId;
    private final String url;
    private final String html;

    public RemarketingBanner(String zoneId, String url, String html) {
        this.zoneId = zoneId;
        this.url = url;
        this.html = html;
    }

    public String getZoneId() {
        return zoneId;
    }

    public String getUrl() {
        return url;
    }

    public String getHtml() {
        return html;
    }
}
