// Stand-in for the dating API server (used by the tests and the start example), part of stubs/server.
package stubs.server;

import com.google.gson.JsonObject;

/**
 * Answers one action of the stand-in dating API with the whole JSON envelope.
 */
public interface ApiHandler {

    JsonObject handle(ApiRequest request);
}
