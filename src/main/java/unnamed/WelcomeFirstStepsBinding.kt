/*
 * Data binding for the welcome first-steps layout. The secondary constructor collects the view
 * tree into an array, and the private one hands those views to the base class and tags the root
 * with this binding. A bitmask of dirty flags decides what executeBindings must redo. Construction
 * calls invalidateAll, so the first pass attaches the shared click listener; a click then advances
 * the view model and records that the welcome screen was shown.
 */
package unnamed

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.DataBindingComponent as mc
import androidx.databinding.ViewDataBinding
import com.ralvalix.mevo_list.presentation.onboarding.WelcomeFirstStepsViewModel
import com.ralvalix.multicam.R

open class WelcomeFirstStepsBinding private constructor(bindingComponent: mc?, view: View, os: Array<Any?>)
	: WelcomeBindingBase(bindingComponent, view, 0,
        os[5] as Guideline,
        os[1] as TextView,
        os[3] as Guideline,
        os[7] as TextView,
        os[8] as TextView,
        os[9] as TextView,
        os[10] as TextView,
        os[2] as Guideline,
        os[4] as Guideline,
        os[6] as TextView),
	OnClickListener.OnClickCallback {
	/**
	 * Bit 2 means the click listener must be attached and bit 1 that the view model changed. The
	 * initial -1 is replaced by invalidateAll during init.
	 */
	var dirtyFlags: Long = -1
	val rootLayout: ConstraintLayout
	val clickListener: View.OnClickListener

	constructor(bindingComponent: mc?, view: View)
			: this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, null, idToIndex))

	init {
		actionButton.setTag(null);
		this.rootLayout = os[0] as ConstraintLayout
		this.rootLayout.setTag(null);
		view.setTag(R.id.dataBinding, this)
		// listeners
		this.clickListener = OnClickListener(this, 1)
		invalidateAll()
	}

	/**
	 * Without a view model a click does nothing. Otherwise onNextClick runs first, then settings
	 * are read and the resulting completable is subscribed with subscribeSafe without being
	 * awaited.
	 */
	final override fun onClick(sourceId: Int, view: View?) {
		val viewModel = this.viewModel
		if (viewModel != null) {
			viewModel.onNextClick()
			val setWelcomeShownUseCase = viewModel.setWelcomeShownUseCase
			val completable = setWelcomeShownUseCase.appSettingsRepository.get()
					.flatMapCompletable(StateMapper(setWelcomeShownUseCase))
			completable.subscribeSafe()
		}
	}

	override fun executeBindings() {
		var j: Long = 0
		synchronized(this) {
			// Taking and clearing the flags under the lock means a change made while binding marks
			// the binding dirty again instead of being lost.
			j = this.dirtyFlags
			this.dirtyFlags = 0
		}
		if (j and 2L != 0L) {
			this.actionButton.setOnClickListener(this.clickListener)
		}
	}

	override fun hasPendingBindings(): Boolean {
		synchronized(this) {
            return !(dirtyFlags == 0L)
        }
	}

	override fun invalidateAll() {
		synchronized(this) {
			// Assigns rather than combines, so only the listener bit stays pending after this
			// call.
			this.dirtyFlags = 2L
		}
		requestRebind()
	}

	override fun onFieldChange(i: Int, `object`: Any?, i2: Int) = false

	override fun setVariable(i: Int, `object`: Any?): Boolean {
        return if (20 == i) {
            setViewModel(`object` as WelcomeFirstStepsViewModel?)
            true
        } else {
            false
        }
	}

	override fun setViewModel(v: WelcomeFirstStepsViewModel?) {
		this.viewModel = v
		synchronized(this) {
			dirtyFlags = dirtyFlags or 1L
		}
		notifyPropertyChanged(20)
		requestRebind()
	}

	companion object {
		/**
		 * Maps layout ids to array slots 2 to 10 for mapBindings; slots 0 and 1 do not appear in
		 * this table.
		 */
		val idToIndex = SparseIntArray()
		init {
			idToIndex.put(R.id.startPadding, 2)
			idToIndex.put(R.id.endPadding, 3)
			idToIndex.put(R.id.textPadding, 4)
			idToIndex.put(R.id.bulletPadding, 5)
			idToIndex.put(R.id.titleTextView, 6)
			idToIndex.put(com.karumi.dexter.R.id.line1, 7)
			idToIndex.put(R.id.line2, 8)
			idToIndex.put(com.karumi.dexter.R.id.line3, 9)
			idToIndex.put(R.id.line4, 10)
		}
	}

}
