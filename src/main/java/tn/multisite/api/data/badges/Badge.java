/*
 * Holds one badge as Gson reads it: id, title, count and its levels. Only @Expose fields take part
 * when Gson filters by that annotation, and the getters hand the stored values back unchanged.
 */
package tn.multisite.api.data.badges;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * An award a member earns in levels, e.g. for the number of photos.
 */
public class Badge implements Serializable {

    @Expose
    private String id;

    @Expose
    private String title;

    /**
     * Stays 0, as levels stays null, when the JSON omits the key, since Gson leaves absent fields
     * at their defaults.
     */
    @Expose
    private int count;

    @Expose
    private List<BadgeLevel> levels;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public List<BadgeLevel> getLevels() {
        return levels;
    }
}
