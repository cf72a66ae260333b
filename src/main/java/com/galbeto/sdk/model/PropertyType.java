/*
 * Three constants, each with a fixed key string; PropertyHelper uses the constants to look up each
 * one's values and title.
 */
package com.galbeto.sdk.model;

/**
 * A profile property that search can filter by; the key names it in the search criteria.
 */
public enum PropertyType {
    ABOUT_RACE("race"), ABOUT_HAIR_COLOR("hair_color"), ABOUT_TATTOO("tattoo");

    private final String key;

    PropertyType(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
