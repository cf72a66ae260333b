/*
 * Describes one banner read from JSON: its zone id and, under the key raw, the BannerParams with
 * size, type, key, click URL and HTML.
 */
package tn.multisite.api.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RemarketingBannerMs {

    @Expose
    private String zoneId;

    @Expose
    @SerializedName("raw")
    private BannerParams parameters;


    public String getZoneId() {
        return zoneId;
    }

    public BannerParams getParameters() {
        return parameters;
    }

    public static class BannerParams {

        @Expose
        private int width;

        @Expose
        private int height;

        @Expose
        private String type;

        @Expose
        private String key;

        @Expose
        private String url;

        @Expose
        private String html;


        /**
         * The click target comes from the JSON url field.
         */
        public String getClickLink() {
            return url;
        }

        public String getType() {
            return type;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public String getKey() {
            return key;
        }

        public String getHtml() {
            return html;
        }

        /**
         * Appends a dot and the type unless the key already ends with that type: key banner with
         * type png gives banner.png, while key banner.png stays as is. Both key and type must be
         * non-null, or this throws NullPointerException.
         */
        public String getImageLink() {
            return key.endsWith(type) ?
                    key :
                    key + "." + type;
        }
    }
}
