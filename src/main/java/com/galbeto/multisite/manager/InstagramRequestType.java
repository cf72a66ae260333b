/*
 * Selects which InstagramManager method the request task calls in the background.
 */
package com.galbeto.multisite.manager;

/**
 * What an Instagram request starts from: the auth code (exchanged for a token first) or the
 * access token.
 */
enum InstagramRequestType {
    GET_WITH_AUTH_TOKEN, GET_WITH_ACCESS_TOKEN
}
