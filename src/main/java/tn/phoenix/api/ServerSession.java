/*
 * Holds the app and device identifiers that the phoenix requests send. All fields are final and
 * set in the constructor, so the values are fixed when the session is made.
 */
package tn.phoenix.api;

/**
 * What the phoenix requests send about the app and the device. The values are fixed when the
 * session is made.
 */
public final class ServerSession {

    private final String appVersion;
    private final String bundleId;
    private final String deviceId;
    private final String deviceIDMultisite;
    private final String deviceIDHex;

    public ServerSession(String appVersion, String bundleId, String deviceId, String deviceIDMultisite, String deviceIDHex) {
        this.appVersion = appVersion;
        this.bundleId = bundleId;
        this.deviceId = deviceId;
        this.deviceIDMultisite = deviceIDMultisite;
        this.deviceIDHex = deviceIDHex;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getBundleId() {
        return bundleId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceIDMultisite() {
        return deviceIDMultisite;
    }

    public String getDeviceIDHex() {
        return deviceIDHex;
    }
}
