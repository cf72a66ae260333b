package com.galbeto.multisite;

public final class MultisiteStrings {
    public static final int antiscam_safe_dating = R.string.antiscam_safe_dating;
    public static final int antiscam_terms = R.string.antiscam_terms;
    public static final int antiscam_warning_part1 = R.string.antiscam_warning_part1;
    public static final int antiscam_warning_part2 = R.string.antiscam_warning_part2;
    public static final int error_occurred_try_again = R.string.error_occurred_try_again;
    public static final int ok = R.string.ok;
    public static final int settings_change_screenname_error_rules = R.string.settings_change_screenname_error_rules;
}
