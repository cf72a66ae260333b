// Stand-in for the Facebook SDK's Graph request method.
package com.facebook;

public enum HttpMethod {
    /**
     * Only GET here; the SDK also has POST and DELETE.
     */
    GET
}
