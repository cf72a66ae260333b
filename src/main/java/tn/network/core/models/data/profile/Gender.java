/*
 * Enumerates the two genders, each with a wire name, a one-letter form and a numeric index.
 */
package tn.network.core.models.data.profile;

public enum Gender {

    MALE("male", "m", 1),
    FEMALE("female", "f", 2);

    private final String name;
    private final String abbr;
    /**
     * Index is 1 for MALE and 2 for FEMALE, which differs from ordinal() (0 and 1).
     */
    private final int index;

    Gender(String name, String abbr, int index) {
        this.name = name;
        this.abbr = abbr;
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public String getAbbr() {
        return abbr;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Throws IllegalArgumentException for a name that is not "male" or "female".
     */
    public static Gender valueOfName(String name) {
        // A linear scan over two constants; the match is case-sensitive, and null throws, since no
        // name equals it.
        for (Gender gender : values()) {
            if (gender.name.equals(name)) {
                return gender;
            }
        }
        throw new IllegalArgumentException("Unknown gender " + name);
    }
}
