/*
 * Wraps the suggested addresses as plain strings.
 */
package tn.multisite.api.data;

import java.util.List;

/**
 * Address suggestions; filled by LookupAddressDataDeserializer.
 */
public class LookupAddressData {

    /**
     * Kept as passed to the constructor, without copying, and it may be null.
     */
    private final List<String> addresses;

    public LookupAddressData(List<String> addresses) {
        this.addresses = addresses;
    }

    public List<String> getAddresses() {
        return addresses;
    }
}
