/*
 * Holds one StreamAnalyticsReporter, exposed read-only as analyticsDelegate.
 */
package unnamed

internal class AnalyticsHolder(val analyticsDelegate: StreamAnalyticsReporter)
