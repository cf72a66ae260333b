/*
 * Maps each language code to its display name.
 */
package tn.multisite.api.data;

import com.google.gson.annotations.Expose;

import java.util.Map;

/**
 * The languages the site speaks, code to name.
 */
public class LanguagesMs {

    @Expose
    private Map<String, String> languages;

    public Map<String, String> getLanguages() {
        return languages;
    }
}
