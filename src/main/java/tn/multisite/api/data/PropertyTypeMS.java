/*
 * Lists profile property types, each tied to the string key used for it, grouped by constant-name
 * prefix into ABOUT, LIFESTYLE and PERSONALITY entries plus a few others. Callers get the string
 * through getKey; the enum has no lookup from a key back to its constant.
 */
package tn.multisite.api.data;

public enum  PropertyTypeMS {
    ABOUT_DRINK("drinker_"),
    ABOUT_EDUCATION("education_"),
    ABOUT_EMPLOYMENT("employment_"),
    ABOUT_FAMILY_STATUS("familystatus_"),
    ABOUT_LOOKING_FOR("looking_for_type_id"),
    ABOUT_POLITICS("politics_"),
    ABOUT_RELIGION("religion_"),
    ABOUT_ORIENTATION("sexuality_"),
    ABOUT_SMOKER("smoker_"),
    ABOUT_BUILD("build_"),
    ABOUT_CHILDREN("children_"),
    ABOUT_DIET("diet_"),
    ABOUT_EYECOL("eyecol_"),
    ABOUT_FACIALHAIR("facialhair_"),
    ABOUT_HAIRCOL("haircol_"),
    ABOUT_HEIGHT("height_"),
    ABOUT_INCOME("income_"),
    ABOUT_RACE("race_"),
    ABOUT_APPEARANCE("appearance_"),
    ABOUT_HAIRLEN("hairlen_"),
    ABOUT_GLASSES("glasses_"),
    ABOUT_WEIGHT("weight_"),
    ABOUT_WANT_CHILDREN("want_children_"),
    ABOUT_PROFESSION("profession_"),
    LIFESTYLE_ENTERTAINMENT("hobby_entertainment"),
    LIFESTYLE_HOBBIES("hobby_hobbies"),
    LIFESTYLE_MUSIC("hobby_music"),
    LIFESTYLE_FOOD("hobby_food"),
    LIFESTYLE_WATCHSPORTS("hobby_watchsports"),
    LIFESTYLE_PLAYSPORTS("hobby_playsports"),
    LIFESTYLE_PAPERSREAD("hobby_papersread"),
    LIFESTYLE_MAGAZINESREAD("hobby_magazinesread"),
    LIFESTYLE_TVWATCHED("hobby_tvwatched"),
    PERSONALITY_DOWN_ON_YOU("radio0"),
    PERSONALITY_DO_THE_SAME("radio1"),
    PERSONALITY_PLAYING_WITH_TOYS("radio2"),
    PERSONALITY_TAKE_FROM_BEHIND("radio3"),
    PERSONALITY_TAKEN_FROM_BEHIND("radio4"),
    PERSONALITY_SAME_GENDER_FUN("radio5"),
    PERSONALITY_COUPLES_OR_GROUPS("radio6"),
    PERSONALITY_DRESSING_UP("radio7"),
    PERSONALITY_BE_MASTER("radio8"),
    PERSONALITY_DO_IT_OUTSIDE("radio9"),
    PERSONALITY_WHEN_IT_HURTS("radio10"),
    PERSONALITY_GOLDEN_RAIN("radio11"),
    PERSONALITY_TO_WATCH("radio12"),
    ABOUT_FREEDOM_SCALE("frd_scale"),
    ABOUT_BIRTHDAY_COUNTRY("birthday_countries"),
    BIRTHDAY("fake_property"),
    ABOUT_INTERESTS("interests"),
    ABOUT_PROFESSIONS("professions"),
    OCCUPATION_TEXT("31");
    /**
     * Stored exactly as given. Some keys end with an underscore, such as drinker_, while others
     * are complete words, such as interests, and the enum adds nothing to either kind.
     */
    private final String key;

    private PropertyTypeMS(String key) {
        this.key = key;
    }

    /**
     * Returns the key unchanged; for example ABOUT_SMOKER gives smoker_ and LIFESTYLE_MUSIC gives
     * hobby_music.
     */
    public String getKey() {
        return key;
    }
}
