/*
 * Compiled patterns for e-mail and phone input, shared within the package; the class cannot be
 * instantiated.
 */
package com.galbeto.sdk.util;

import java.util.regex.Pattern;

final class ValidationPatterns {

    /**
     * An e-mail is 1 to 256 name characters, then @, a domain label, and one or more dot-separated
     * labels after it.
     */
    static final Pattern EMAIL_PATTERN = Pattern.compile(
            "[a-zA-Z0-9+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");

    // Digits with optional leading plus, spaces, dashes, dots and brackets; 7 to 15 digits in all
    static final Pattern PHONE_PATTERN = Pattern.compile("\\+?(?:[\\s\\-.()]*\\d){7,15}[\\s\\-.()]*");

    private ValidationPatterns() {
    }
}
