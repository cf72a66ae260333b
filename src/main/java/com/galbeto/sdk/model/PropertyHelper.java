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

    public static final Map<PropertyType, Collection<Property>> valuesMap = new LinkedHashMap<>();

    static {
        valuesMap.put(PropertyType.ABOUT_RACE, Arrays.asList(new Property("1", "Asian"), new Property("2", "Black"),
                new Property("3", "Hispanic / Latino"), new Property("4", "Indian"), new Property("5", "Middle Eastern"),
                new Property("6", "Mixed"), new Property("7", "White"), new Property("8", "Other")));
        valuesMap.put(PropertyType.ABOUT_HAIR_COLOR, Arrays.asList(new Property("1", "Black"), new Property("2", "Blond"),
                new Property("3", "Brown"), new Property("4", "Red"), new Property("5", "Grey"), new Property("6", "Bald"),
                new Property("7", "Other")));
        valuesMap.put(PropertyType.ABOUT_TATTOO, Arrays.asList(new Property("1", "None"), new Property("2", "One"),
                new Property("3", "A few"), new Property("4", "Many")));
    }

    public static int getPropertyTitleResId(PropertyType type) {
        switch (type) {
            case ABOUT_RACE:
                return R.string.property_race;
            case ABOUT_HAIR_COLOR:
                return R.string.property_hair_color;
            default:
                return R.string.property_tattoo;
        }
    }

    private PropertyHelper() {
    }
}
