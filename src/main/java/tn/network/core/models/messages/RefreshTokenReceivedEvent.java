/*
 * Carries the new token string from whoever receives it to the event bus subscribers; the event is
 * immutable once built.
 */
package tn.network.core.models.messages;

/**
 * Posted on the event bus when the server hands out a new access token.
 */
public class RefreshTokenReceivedEvent {

    private final String token;

    public RefreshTokenReceivedEvent(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
