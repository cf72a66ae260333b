/*
 * Two login schemes; SaslLogin picks X_AUTH when an X-Auth user is given.
 */
package com.galbeto.multisite.xmpp;

enum AuthMode {
    EASYDATE,
    X_AUTH
}
