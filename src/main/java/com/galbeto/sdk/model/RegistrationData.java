package com.galbeto.sdk.model;

/**
 * What a new user gives to sign up: the same fields as the stored credentials.
 */
public class RegistrationData extends LoginData {
}
