/*
 * Builds the fixed profile property dictionaries. It fills a new ProfilePropertyDictionaries with
 * one list per profile field, and each entry pairs a string id with a label read from string
 * resources through the given context. Labels are resolved on every call, so they follow the
 * context's current resources, and each call returns new lists. Entries keep insertion order,
 * which is not always id order. Every field except target gender starts with id "0" and the shared
 * not-given label.
 */
package com.galbeto.multisite.manager;

import android.content.Context;


import com.galbeto.multisite.R;
import java.util.ArrayList;
import java.util.List;

import tn.network.core.models.data.ProfilePropertyDictionaries;
import tn.network.core.models.data.Property;

public class ProfilePropertyDictionaryFactory {

    public static ProfilePropertyDictionaries createProfilePropertyDictionaries(Context context) {

        // A new container is created on every call and filled through getFields() setters, so
        // getFields() must return a non-null object once the container is constructed.
        ProfilePropertyDictionaries dictionaries = new ProfilePropertyDictionaries();

        //Build
        List<Property> buildPropertyList = new ArrayList<>();

        // Build has seven entries: "0" for not given, then ids "1" to "6" in ascending order.
        buildPropertyList.add(new Property("0", context.getString(R.string.self_profile_property_not_given)));
        buildPropertyList.add(new Property("1", context.getString(R.string.petite)));
        buildPropertyList.add(new Property("2", context.getString(R.string.slender)));
        buildPropertyList.add(new Property("3", context.getString(R.string.medium)));
        buildPropertyList.add(new Property("4", context.getString(R.string.few_extra_pounds)));
        buildPropertyList.add(new Property("5", context.getString(R.string.well_built)));
        buildPropertyList.add(new Property("6", context.getString(R.string.overweight)));

        // Each setter receives the whole finished list, and the list is not touched again after it
        // is handed over.
        dictionaries.getFields().setBuild(buildPropertyList);

        //Height
        List<Property> heightPropertyList = new ArrayList<>();

        // Height is the longest list, with 39 entries. It has "0" for not given, then ids "1" to
        // "38", and each id equals the numeric suffix of its height resource name.
        heightPropertyList.add(new Property("0", context.getString(R.string.self_profile_property_not_given)));
        heightPropertyList.add(new Property("1", context.getString(R.string.height_1)));
        heightPropertyList.add(new Property("2", context.getString(R.string.height_2)));
        heightPropertyList.add(new Property("3", context.getString(R.string.height_3)));
        heightPropertyList.add(new Property("4", context.getString(R.string.height_4)));
        heightPropertyList.add(new Property("5", context.getString(R.string.height_5)));
        heightPropertyList.add(new Property("6", context.getString(R.string.height_6)));
        heightPropertyList.add(new Property("7", context.getString(R.string.height_7)));
        heightPropertyList.add(new Property("8", context.getString(R.string.height_8)));
        heightPropertyList.add(new Property("9", context.getString(R.string.height_9)));
        heightPropertyList.add(new Property("10", context.getString(R.string.height_10)));
        heightPropertyList.add(new Property("11", context.getString(R.string.height_11)));
        heightPropertyList.add(new Property("12", context.getString(R.string.height_12)));
        heightPropertyList.add(new Property("13", context.getString(R.string.height_13)));
        heightPropertyList.add(new Property("14", context.getString(R.string.height_14)));
        heightPropertyList.add(new Property("15", context.getString(R.string.height_15)));
        heightPropertyList.add(new Property("16", context.getString(R.string.height_16)));
        heightPropertyList.add(new Property("17", context.getString(R.string.height_17)));
        heightPropertyList.add(new Property("18", context.getString(R.string.height_18)));
        heightPropertyList.add(new Property("19", context.getString(R.string.height_19)));
        heightPropertyList.add(new Property("20", context.getString(R.string.height_20)));
        heightPropertyList.add(new Property("21", context.getString(R.string.height_21)));
        heightPropertyList.add(new Property("22", context.getString(R.string.height_22)));
        heightPropertyList.add(new Property("23", context.getString(R.string.height_23)));
        heightPropertyList.add(new Property("24", context.getString(R.string.height_24)));
        heightPropertyList.add(new Property("25", context.getString(R.string.height_25)));
        heightPropertyList.add(new Property("26", context.getString(R.string.height_26)));
        heightPropertyList.add(new Property("27", context.getString(R.string.height_27)));
        heightPropertyList.add(new Property("28", context.getString(R.string.height_28)));
        heightPropertyList.add(new Property("29", context.getString(R.string.height_29)));
        heightPropertyList.add(new Property("30", context.getString(R.string.height_30)));
        heightPropertyList.add(new Property("31", context.getString(R.string.height_31)));
        heightPropertyList.add(new Property("32", context.getString(R.string.height_32)));
        heightPropertyList.add(new Property("33", context.getString(R.string.height_33)));
        heightPropertyList.add(new Property("34", context.getString(R.string.height_34)));
        heightPropertyList.add(new Property("35", context.getString(R.string.height_35)));
        heightPropertyList.add(new Property("36", context.getString(R.string.height_36)));
        heightPropertyList.add(new Property("37", context.getString(R.string.height_37)));
        heightPropertyList.add(new Property("38", context.getString(R.string.height_38)));

        // Nothing here derives an id from its resource, so adding or removing a height step means
        // keeping the id string and the resource suffix in step by hand.
        dictionaries.getFields().setHeight(heightPropertyList);

        //Drink
        List<Property> drinkPropertyList = new ArrayList<>();

        // Drink ids run "0" to "4" with no gaps.
        drinkPropertyList.add(new Property("0", context.getString(R.string.self_profile_property_not_given)));
        drinkPropertyList.add(new Property("1", context.getString(R.string.doesnt_drink)));
        drinkPropertyList.add(new Property("2", context.getString(R.string.trying_to_quit)));
        drinkPropertyList.add(new Property("3", context.getString(R.string.occasionally_socially)));
        drinkPropertyList.add(new Property("4", context.getString(R.string.regularly)));

        dictionaries.getFields().setDrink(drinkPropertyList);

        //Smoke
        List<Property> smokePropertyList = new ArrayList<>();

        // Smoke has three entries: not given "0", no "1" and yes "2".
        smokePropertyList.add(new Property("0", context.getString(R.string.self_profile_property_not_given)));
        smokePropertyList.add(new Property("1", context.getString(R.string.no)));
        smokePropertyList.add(new Property("2", context.getString(R.string.yes)));

        dictionaries.getFields().setSmoke(smokePropertyList);

        //Marital Status
        List<Property> maritalStatusPropertyList = new ArrayList<>();

        // Marital status ids run "0" to "7" without gaps, eight entries in all.
        maritalStatusPropertyList.add(new Property("0", context.getString(R.string.self_profile_property_not_given)));
        maritalStatusPropertyList.add(new Property("1", context.getString(R.string.never_married)));
        maritalStatusPropertyList.add(new Property("2", context.getString(R.string.in_a_relationship)));
        maritalStatusPropertyList.add(new Property("3", context.getString(R.string.married)));
        maritalStatusPropertyList.add(new Property("4", context.getString(R.string.unhappily_married)));
        maritalStatusPropertyList.add(new Property("5", context.getString(R.string.separated)));
        maritalStatusPropertyList.add(new Property("6", context.getString(R.string.divorced)));
        maritalStatusPropertyList.add(new Property("7", context.getString(R.string.widowed)));

        dictionaries.getFields().setMaritalStatus(maritalStatusPropertyList);

        //Hair Color
        List<Property> hairColorPropertyList = new ArrayList<>();

        // Hair color ids run "0" to "8". The shared "other" label sits at "7", before the last
        // entry "8", so "other" is not always the highest id.
        hairColorPropertyList.add(new Property("0", context.getString(R.string.self_profile_property_not_given)));
        hairColorPropertyList.add(new Property("1", context.getString(R.string.black)));
        hairColorPropertyList.add(new Property("2", context.getString(R.string.light_brown)));
        hairColorPropertyList.add(new Property("3", context.getString(R.string.brunette_brown)));
        hairColorPropertyList.add(new Property("4", context.getString(R.string.red)));
        hairColorPropertyList.add(new Property("5", context.getString(R.string.blonde)));
        hairColorPropertyList.add(new Property("6", context.getString(R.string.white)));
        hairColorPropertyList.add(new Property("7", context.getString(R.string.other)));
        hairColorPropertyList.add(new Property("8", context.getString(R.string.bald_shaven)));

        dictionaries.getFields().setHairColor(hairColorPropertyList);

        //Eye Color
        List<Property> eyeColorPropertyList = new ArrayList<>();

        // Eye color reuses the same "other" resource, here as the last entry at "6".
        eyeColorPropertyList.add(new Property("0", context.getString(R.string.self_profile_property_not_given)));
        eyeColorPropertyList.add(new Property("1", context.getString(R.string.blue)));
        eyeColorPropertyList.add(new Property("2", context.getString(R.string.brown)));
        eyeColorPropertyList.add(new Property("3", context.getString(R.string.green)));
        eyeColorPropertyList.add(new Property("4", context.getString(R.string.hazel)));
        eyeColorPropertyList.add(new Property("5", context.getString(R.string.gray)));
        eyeColorPropertyList.add(new Property("6", context.getString(R.string.other)));

        dictionaries.getFields().setEyeColor(eyeColorPropertyList);

        //Race
        List<Property> racePropertyList = new ArrayList<>();

        // Race ids run "0" to "8" with "other" at "8". The same "other" label therefore has ids
        // "7", "6" and "8" in hair, eye and race, so ids are only meaningful within their own
        // field.
        racePropertyList.add(new Property("0", context.getString(R.string.self_profile_property_not_given)));
        racePropertyList.add(new Property("1", context.getString(R.string.caucasian_white)));
        racePropertyList.add(new Property("2", context.getString(R.string.asian)));
        racePropertyList.add(new Property("3", context.getString(R.string.african_american)));
        racePropertyList.add(new Property("4", context.getString(R.string.mixed_race)));
        racePropertyList.add(new Property("5", context.getString(R.string.east_indian)));
        racePropertyList.add(new Property("6", context.getString(R.string.latin_american_hispanic)));
        racePropertyList.add(new Property("7", context.getString(R.string.middle_eastern)));
        racePropertyList.add(new Property("8", context.getString(R.string.other)));

        dictionaries.getFields().setRace(racePropertyList);

        //Have Children
        List<Property> havChildrenPropertyList = new ArrayList<>();

        // Children ids run "0" to "3", and the list is handed to setChildren.
        havChildrenPropertyList.add(new Property("0", context.getString(R.string.self_profile_property_not_given)));
        havChildrenPropertyList.add(new Property("1", context.getString(R.string.none)));
        havChildrenPropertyList.add(new Property("2", context.getString(R.string.yes_living_at_home)));
        havChildrenPropertyList.add(new Property("3", context.getString(R.string.yes_living_away_from_home)));

        dictionaries.getFields().setChildren(havChildrenPropertyList);

        //Religion
        List<Property> religionPropertyList = new ArrayList<>();

        // Religion ids run "0" to "12" without gaps, but the labels after "other" at "7" continue
        // past it rather than ending there.
        religionPropertyList.add(new Property("0", context.getString(R.string.self_profile_property_not_given)));
        religionPropertyList.add(new Property("1", context.getString(R.string.christian)));
        religionPropertyList.add(new Property("2", context.getString(R.string.muslim)));
        religionPropertyList.add(new Property("3", context.getString(R.string.buddhist)));
        religionPropertyList.add(new Property("4", context.getString(R.string.hindu)));
        religionPropertyList.add(new Property("5", context.getString(R.string.sikh)));
        religionPropertyList.add(new Property("6", context.getString(R.string.jewish)));
        religionPropertyList.add(new Property("7", context.getString(R.string.other)));
        religionPropertyList.add(new Property("8", context.getString(R.string.atheist)));
        religionPropertyList.add(new Property("9", context.getString(R.string.agnostic)));
        religionPropertyList.add(new Property("10", context.getString(R.string.not_interested)));
        religionPropertyList.add(new Property("11", context.getString(R.string.rather_not_say)));
        // Id "12" is appended after "11", so in list order it comes last, five places after
        // "other".
        religionPropertyList.add(new Property("12", context.getString(R.string.catholic)));

        dictionaries.getFields().setReligion(religionPropertyList);

        //Education
        List<Property> educationPropertyList = new ArrayList<>();

        // Education ids have gaps: "0" to "6" are followed directly by "8" and "13", with 7 and 9
        // to 12 absent. Entries must therefore be found by id, not by list index. For example, id
        // "13" sits at index 8.
        educationPropertyList.add(new Property("0", context.getString(R.string.self_profile_property_not_given)));
        educationPropertyList.add(new Property("1", context.getString(R.string.high_school)));
        educationPropertyList.add(new Property("2", context.getString(R.string.college)));
        educationPropertyList.add(new Property("3", context.getString(R.string.college_graduate)));
        educationPropertyList.add(new Property("4", context.getString(R.string.university)));
        educationPropertyList.add(new Property("5", context.getString(R.string.masters)));
        educationPropertyList.add(new Property("6", context.getString(R.string.professional_qualification)));
        educationPropertyList.add(new Property("8", context.getString(R.string.still_studying)));
        educationPropertyList.add(new Property("13", context.getString(R.string.mature_student)));

        dictionaries.getFields().setEducation(educationPropertyList);

        //Sexual Orientation
        List<Property> sexualOrientationPropertyList = new ArrayList<>();

        // Sexual orientation ids run "0" to "3".
        sexualOrientationPropertyList.add(new Property("0", context.getString(R.string.self_profile_property_not_given)));
        sexualOrientationPropertyList.add(new Property("1", context.getString(R.string.straight)));
        sexualOrientationPropertyList.add(new Property("2", context.getString(R.string.gay_lesbian)));
        sexualOrientationPropertyList.add(new Property("3", context.getString(R.string.bisexual)));

        dictionaries.getFields().setSexualOrientation(sexualOrientationPropertyList);

        //Income
        List<Property> incomePropertyList = new ArrayList<>();

        // Income ids run "0" to "4", each tied to its own income label resource.
        incomePropertyList.add(new Property("0", context.getString(R.string.self_profile_property_not_given)));
        incomePropertyList.add(new Property("1", context.getString(R.string.income_no_fixed_income)));
        incomePropertyList.add(new Property("2", context.getString(R.string.income_low)));
        incomePropertyList.add(new Property("3", context.getString(R.string.average)));
        incomePropertyList.add(new Property("4", context.getString(R.string.income_high)));

        dictionaries.getFields().setIncome(incomePropertyList);

        // Target Gender
        List<Property> targetGenderProperties = new ArrayList<>();

        // Target gender has no not-given entry and holds only ids "1" and "2", so a lookup for "0"
        // finds nothing in this list.
        targetGenderProperties.add(new Property("1", context.getString(R.string.male)));
        targetGenderProperties.add(new Property("2", context.getString(R.string.female)));

        dictionaries.getFields().setTargetGender(targetGenderProperties);

        // The returned container carries the 14 field lists set above.
        return dictionaries;
    }
}
