/*
 * Task that asks the owner's service for the maximum user properties of one app id and reports to
 * the given listener; sendNullResult answers that listener with null.
 */
package unnamed;

public final class MaxUserPropertiesTask extends BaseTask {

	public final AnalyticsClient owner;

	public final String appId;

	public final ResultListener listener;

	public MaxUserPropertiesTask(AnalyticsClient service, String appId, ResultListener listener) {
		super(service, true);
		this.owner = service;
		this.appId = appId;
		this.listener = listener;
	}

	@Override
	public final void execute() {
		this.owner.service.getMaxUserProperties(this.appId, this.listener);
	}

	@Override
	public final void sendNullResult() {
		this.listener.onResult(null);
	}

}
