/*
 * Holds, for each search property type, the fixed list of values a user can pick, each an id with
 * its label, and gives the string resource used as each property's title. The map is filled once
 * when the class loads, and the class cannot be instantiated.
 */
package com.galbeto.sdk.model;

import com.galbeto.multisite.R;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import tn.network.core.models.data.Property;

/**
 * The values each search property can take, with the ids search sends for them.
 */
public final class PropertyHelper {

    /**
     * A LinkedHashMap keeps the put order, so iterating yields race, hair colour and tattoo in
     * that order; each list comes from Arrays.asList and so has a fixed size.
     */
    public static final Map<PropertyType, Collection<Property>> valuesMap = new LinkedHashMap<>();

    static {
        // The ids of the profile's own dictionaries (ProfilePropertyDictionaryFactory).
        valuesMap.put(PropertyType.ABOUT_RACE, Arrays.asList(new Property("1", "Caucasian / White"), new Property("2", "Asian"),
                new Property("3", "African American"), new Property("4", "Mixed race"), new Property("5", "East Indian"),
                new Property("6", "Latin American / Hispanic"), new Property("7", "Middle Eastern"), new Property("8", "Other")));
        valuesMap.put(PropertyType.ABOUT_HAIR_COLOR, Arrays.asList(new Property("1", "Black"), new Property("2", "Light brown"),
                new Property("3", "Brunette / Brown"), new Property("4", "Red"), new Property("5", "Blonde"), new Property("6", "White"),
                new Property("7", "Other"), new Property("8", "Bald / Shaven")));
        valuesMap.put(PropertyType.ABOUT_TATTOO, Arrays.asList(new Property("1", "None"), new Property("2", "One"),
                new Property("3", "A few"), new Property("4", "Many")));
    }

    public static int getPropertyTitleResId(PropertyType type) {
        switch (type) {
            case ABOUT_RACE:
                return R.string.property_race;
            case ABOUT_HAIR_COLOR:
                return R.string.property_hair_color;
            // Any type other than the two above, ABOUT_TATTOO included, gets the tattoo title.
            default:
                return R.string.property_tattoo;
        }
    }

    private PropertyHelper() {
    }
}
