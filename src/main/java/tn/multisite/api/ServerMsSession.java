/*
 * Holds a device's identifiers, device type and token as plain values for a session.
 */
package tn.multisite.api;

public final class ServerMsSession {

    private final String deviceId;
    private final String deviceIdHex;
    private final String deviceType;
    /**
     * Not final, yet in this class only the constructor assigns it.
     */
    private String token;

    public ServerMsSession(String deviceId, String deviceIdHex, String deviceType, String token) {
        this.deviceId = deviceId;
        this.deviceIdHex = deviceIdHex;
        this.deviceType = deviceType;
        this.token = token;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceIdHex() {
        return deviceIdHex;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getToken() {
        return token;
    }
}
