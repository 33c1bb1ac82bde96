/*
 * Shows scenes in a RecyclerView list, inflating one data-bound row per scene and setting each
 * row's width to wrap or match parent from a shared flag. While its row is attached and a source
 * id is set, each row's holder keeps one subscription to audio level readings for the scene's
 * source. Readings go to VuStatusHandler and errors go to LoggingErrorHandler. The diff callback
 * matches scenes by id and redraws a row when any field it compares has changed.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.ralvalix.multicam.R
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.Disposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SceneListAdapter(callbacks: SceneListCallbacks) :
    ListStateAdapter<SceneItem>(callbacks, SceneDiffCallback()) {

    /**
     * It is read on each bind, so a change reaches only the rows that are bound again.
     */
    var wrapContent = false

    override val dataViewType: Int = R.layout.list_item_scene

    override fun getItemId(position: Int): Long {
        return getItem(position).id.toLong()
    }

    /**
     * The base class binds first; the width is then set on every bind because a recycled view
     * keeps the layout params from its last bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val view = holder.itemView
        val layoutParams = view.layoutParams
        layoutParams.width = if (wrapContent) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
        view.layoutParams = layoutParams
    }

    /**
     * The view type argument is not used, so every view type gets a SceneViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, dataViewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return SceneViewHolder(
            ListItemSceneBinding.inflate(
                layoutInflater,
                parent, false
            )
        )
    }

    interface SceneListCallbacks : NetworkStateAdapter.NetworkStateCallback<SceneItem> {
        val itemClickListener: Function2<SceneItem, View, Unit>?
        val dismissListener: () -> Unit
        val sceneSelectListener: Function1<SceneItem, Unit>

        // The list has no footer to retry from, and a row's own taps go to the listeners above.
        override val itemHandler: (SceneItem) -> Unit get() = sceneSelectListener
        override fun getRetryAction(): (() -> Unit)? = null
    }

    /**
     * The holder's audio subscription depends on three fields: started, audioSourceId and
     * updateDisposable.
     */
    class SceneViewHolder(override val binding: ListItemSceneBinding) : BindingViewHolder<SceneItem>(binding, 13), KoinComponent {

        /**
         * The row as a whole is marked not clickable; bind attaches taps to the picture and the
         * settings button instead.
         */
        override val clickable = false

        /**
         * Marks the holder started when its row is attached to the window, so the subscription is
         * created if the source is already known.
         */
        override fun onBeforeBind() {
            started = true
            updateSubscription()
        }

        /**
         * Clears the started flag when its row is detached from the window, which disposes the
         * subscription.
         */
        override fun onAfterBind() {
            started = false
            updateSubscription()
        }

        /**
         * Keeps at most one subscription. It disposes the subscription when the row is stopped or
         * no source is set (-1), and creates one only when the row is started with a source and
         * none exists. Calling it again while subscribed does nothing, so a new source needs the
         * old subscription disposed first, as bind does.
         */
        fun updateSubscription() {
            if (!started || audioSourceId == -1) {
                updateDisposable?.dispose()
                updateDisposable = null
            } else if (updateDisposable == null) {
                // With LATEST, only the newest reading is kept when the consumer falls behind.
                updateDisposable = observeVuStatusListUseCase.observeChannelPpm(audioSourceId).onIo()
                    .toFlowable(BackpressureStrategy.LATEST).toMain().subscribe(
                        VuStatusHandler(this),
                        LoggingErrorHandler
                    )
            }
        }

        var updateDisposable: Disposable? = null
        var started = false
        val observeVuStatusListUseCase: AudioPpmDataMapper by inject()
        /**
         * A value of -1 means no source, which keeps the holder unsubscribed.
         */
        var audioSourceId: Int = -1

        fun viewBinding(): ViewDataBinding {
            return binding
        }

        override fun bind(data: SceneItem, callbacks: BindingListAdapter.ItemHandlers<SceneItem>?) {
            // Other handler types set no listeners here.
            if (callbacks is SceneListCallbacks) {
                // A tap on the picture selects the scene; the settings button opens the row's popup.
                binding.sceneTextureView.setOnClickListener { callbacks.sceneSelectListener(data) }
                binding.settingsButton.setOnClickListener { view -> callbacks.itemClickListener?.invoke(data, view) }
            }
            super.bind(data, callbacks)

            // A changed source disposes the old subscription first, because updateSubscription
            // will not replace an existing one. For example, rebinding from source 3 to source 7
            // drops the stream for 3 and, if the row is started, subscribes to 7.
            if (audioSourceId != data.sourceId) {
                updateDisposable?.dispose()
                updateDisposable = null
            }
            audioSourceId = data.sourceId
            updateSubscription()
        }
    }

    class SceneDiffCallback : DiffUtil.ItemCallback<SceneItem>() {

        override fun areContentsTheSame(oldItem: SceneItem, newItem: SceneItem): Boolean {
            // A change in any of these fields makes DiffUtil rebind the row; a change in a field
            // not listed here does not.
            return newItem.id == oldItem.id && newItem.sourceId == oldItem.sourceId && newItem.title == oldItem.title && newItem.isPgmScene == oldItem.isPgmScene && newItem.isSourceMuted == oldItem.isSourceMuted && newItem.texture == oldItem.texture && newItem.state == oldItem.state && newItem.disabledCropReason == oldItem.disabledCropReason && newItem.waitFirstVideoFrame == oldItem.waitFirstVideoFrame
        }

        override fun areItemsTheSame(oldItem: SceneItem, newItem: SceneItem): Boolean {
            // Equal ids mean the same row, so changes to other fields are treated as a content
            // change rather than a removal and an insertion.
            return oldItem.id == newItem.id
        }
    }
}
