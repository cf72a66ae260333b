/*
 * Holds two text lookups filled through setters, since the fields carry no Gson annotations. One
 * is a nested string map for about properties; the other maps each autoreply title to a list of
 * autoreply texts.
 */
package tn.multisite.api.data;

import java.util.List;
import java.util.Map;

public class UserInfoTextsMs {

    /**
     * Each outer key maps to an inner map of strings. Both levels are returned as stored, and the
     * field is null until set.
     */
    private Map<String, Map<String, String>> aboutProperties;
    private Map<AutoreplyTitleMs, List<AutoreplyTextsMs>> autoreplies;

    public Map<AutoreplyTitleMs, List<AutoreplyTextsMs>> getAutoreplies() {
        return autoreplies;
    }

    public void setAutoreplies(Map<AutoreplyTitleMs, List<AutoreplyTextsMs>> autoreplies) {
        this.autoreplies = autoreplies;
    }

    public void setAboutProperties(Map<String, Map<String, String>> aboutProperties) {
        this.aboutProperties = aboutProperties;
    }

    public Map<String, Map<String, String>> getAboutProperties() {
        return aboutProperties;
    }
}
