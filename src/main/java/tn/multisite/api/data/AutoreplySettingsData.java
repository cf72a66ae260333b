/*
 * Wraps the per-category list so it can be handed around as one object.
 */
package tn.multisite.api.data;

import java.util.List;

/**
 * The own user's autoreplies, one per category; filled by AutoreplySettingsDataDeserializer.
 */
public class AutoreplySettingsData {

    /**
     * This is the list passed to the constructor, not a copy, and it is null if null was passed.
     */
    private final List<AutoreplySettingsMs> settings;

    public AutoreplySettingsData(List<AutoreplySettingsMs> settings) {
        this.settings = settings;
    }

    public List<AutoreplySettingsMs> getSettings() {
        return settings;
    }
}
