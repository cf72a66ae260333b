/*
 * Contract for mapping an adapter row position to an index in the profile list.
 */
package com.galbeto.multisite.paging.profiles;

/**
 * An adapter that shows more rows than profiles (e.g. ads between them) maps its rows to the
 * profiles' positions.
 */
public interface PagerListener {
    int getDataPosition(int position);
}
