/*
 * Each constant is read from its own name or from its numeric alternate, e.g. 2 gives FULL, and is
 * always written by name.
 */
package tn.network.core.models.data;

import com.google.gson.annotations.SerializedName;

/**
 * How much adult content is hidden; the server sends 1 (basic) or 2 (full).
 */
public enum SafeMode {
    @SerializedName(value = "BASIC", alternate = {"1"})
    BASIC,
    @SerializedName(value = "FULL", alternate = {"2"})
    FULL
}
