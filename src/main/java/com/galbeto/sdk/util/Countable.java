/*
 * Lets any type report how many items it holds through one method.
 */
package com.galbeto.sdk.util;

public interface Countable {
    int getCount();
}
