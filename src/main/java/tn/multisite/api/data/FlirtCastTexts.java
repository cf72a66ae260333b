/*
 * Holds two lists, subjects and message categories, that are built by code rather than by
 * annotations.
 */
package tn.multisite.api.data;

import java.util.List;

import tn.network.core.models.data.flirtcast.FlirtCastCategory;
import tn.network.core.models.data.flirtcast.FlirtCastSubject;

/**
 * The subjects and message categories a flirtcast is composed from; filled by
 * FlirtcastTextsDeserializer.
 */
public class FlirtCastTexts {

    /**
     * Both lists are kept exactly as passed to the constructor, without copying, and may be null.
     */
    private final List<FlirtCastSubject> subjects;
    private final List<FlirtCastCategory> categories;

    public FlirtCastTexts(List<FlirtCastSubject> subjects, List<FlirtCastCategory> categories) {
        this.subjects = subjects;
        this.categories = categories;
    }

    public List<FlirtCastSubject> getSubjects() {
        return subjects;
    }

    public List<FlirtCastCategory> getCategories() {
        return categories;
    }
}
