/*
 * Bundles one StreamAnalyticsReporter, exposed as analyticsDelegate, into a single holder.
 */
package unnamed

class AnalyticsDependencies(val analyticsDelegate: StreamAnalyticsReporter)
