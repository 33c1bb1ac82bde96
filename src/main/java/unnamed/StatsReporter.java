/*
 * configure and setSource default to no-ops; implementers must supply the firmware update, cancel,
 * start and stop methods.
 */
package unnamed;

public interface StatsReporter {
    default void configure(String url, String reportToken, boolean reportOnlyOnWiFi) {
    }

    default void setSource(String deviceId) {
    }

    void updateFw(String mevoId, String password, boolean forceUpdate);

    void cancelUpdatingFw(String mevoId);

    void start();

    void stop();
}
