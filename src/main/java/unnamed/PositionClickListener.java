/*
 * Click listener that keeps a fixed position and forwards each click, with that position and the
 * clicked view, to one ItemClickCallback.
 */
package unnamed;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
	public final ItemClickCallback callback;
	/**
	 * Set once in the constructor, so later changes to the item's place are not reflected.
	 */
	public final int position;

	public PositionClickListener(ItemClickCallback clickCallback, int position) {
		this.callback = clickCallback;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		this.callback.onItemClick(this.position, view);
	}

	public interface ItemClickCallback {
		void onItemClick(int position, View view);
	}
}
