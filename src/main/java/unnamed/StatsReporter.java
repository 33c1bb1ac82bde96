package unnamed;

/**
 * configure and setSource supply settings. start and stop control reporting.
 */
public interface StatsReporter {
    void configure(String url, String reportToken, boolean reportOnlyOnWiFi);

    void setSource(String deviceId);

    void start();

    void stop();
}
