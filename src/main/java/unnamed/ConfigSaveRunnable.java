/*
 * Stores the CameraInput.copy result (mask 31) in the owner's inputs map under the input's
 * deviceId, then emits the whole map through inputsSubject.
 */
package unnamed;

public final class ConfigSaveRunnable implements TaskAction {
	public final InputStore.Updater owner;
	public final CameraInput        input;

	@Override
	public final void run() {
		owner.this$0.inputs
				.put(this.input.deviceId, CameraInput.copy(this.input, 0, null, null, false, 0L, false, 31));
		owner.this$0.inputsSubject.emit(owner.this$0.inputs);
	}

	public ConfigSaveRunnable(InputStore.Updater owner, CameraInput input) {
		this.owner = owner;
		this.input = input;
	}
}
