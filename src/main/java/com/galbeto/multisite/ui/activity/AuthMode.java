/*
 * Lists three authentication modes: a default state, registration and login.
 */
package com.galbeto.multisite.ui.activity;

enum AuthMode {
    DEFAULT, REGISTRATION, LOGIN
}
