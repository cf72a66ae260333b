/*
 * Gson exclusion strategy that drops exactly one field, the status field declared in
 * ServerMsResponse, and keeps every other field and every class.
 */
package tn.multisite.api.gson;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

import tn.multisite.api.data.ServerMsResponse;

/**
 * Leaves out the envelope's boolean status, for answers whose own status field takes its JSON name.
 */
public class EnvelopeStatusExclusion implements ExclusionStrategy {

    @Override
    public boolean shouldSkipField(FieldAttributes field) {
        // Checking the declaring class as well as the name leaves a status field declared in a
        // subclass in place.
        return field.getDeclaringClass() == ServerMsResponse.class && "status".equals(field.getName());
    }

    @Override
    public boolean shouldSkipClass(Class<?> type) {
        return false;
    }
}
