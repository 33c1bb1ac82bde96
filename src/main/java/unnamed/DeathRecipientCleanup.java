/*
 * Detaches the connection's death recipient from its service binder, then drops the service
 * reference and marks the connection as not connected.
 */
package unnamed;

public final class DeathRecipientCleanup extends ErrorReportingTask {
	public final ConnectionOwner owner;

	@Override
	public final void runTask() {
		Connection r = this.owner.connection;
		r.logger.log(4, "unlinkToDeath", new Object[0]);
		// This has to run before service is set to null below, because it reads service.
		r.service.asBinder().unlinkToDeath(r.deathRecipient, 0);
		Connection r1 = this.owner.connection;
		r1.service = null;
		r1.connected = false;
	}

	public DeathRecipientCleanup(ConnectionOwner ownerVar) {
		this.owner = ownerVar;
	}
}
