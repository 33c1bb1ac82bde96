package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.ralvalix.multicam.R
import io.reactivex.disposables.Disposable
import kotlin.LazyThreadSafetyMode

class SceneListAdapter(callbacks: SceneListCallbacks) :
    ListStateAdapter<SceneItem>(callbacks, SceneDiffCallback()) {

    var wrapContent = false

    override val dataViewType: Int = R.layout.list_item_scene

    /**
     * Ids come from the scene id, so two scenes with the same id would share one item id.
     */
    override fun getItemId(position: Int): Long {
        return differ.g[position].id.toLong()
    }

    /**
     * The width is reset on every bind because recycled views keep the width from their last bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val view = holder.itemView
        val layoutParams = view.layoutParams
        layoutParams.width = if (wrapContent) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
        view.layoutParams = layoutParams
    }

    override fun onCreateViewHolder(parent: ViewGroup, dataViewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return SceneViewHolder(
            ListItemSceneBinding.inflate(
                layoutInflater,
                parent, false
            )
        )
    }

    interface SceneListCallbacks : NetworkStateCallback<SceneItem> {
        val itemClickListener: Function2<SceneItem, View, Unit>?
    }

    /**
     * Each holder keeps a VU level subscription open only while started and bound to a real audio
     * source.
     */
    class SceneViewHolder(val binding: ListItemSceneBinding) : BindingViewHolder<SceneItem>(binding, 13), v96 {

        override fun isClickable(): Boolean {
            return false
        }

        /**
         * Marks the holder started before binding, so the subscription is created if the source is
         * already known.
         */
        override fun onBeforeBind() {
            started = true
            updateSubscription()
        }

        /**
         * Clears the started flag after binding, which disposes the subscription.
         */
        override fun onAfterBind() {
            started = false
            updateSubscription()
        }

        /**
         * Disposes when stopped or when no audio source is set (-1); otherwise subscribes once and
         * keeps an existing subscription.
         */
        fun updateSubscription() {
            if (!started || audioSourceId == -1) {
                updateDisposable?.dispose()
                updateDisposable = null
            } else if (updateDisposable == null) {
                updateDisposable = observeVuStatusListUseCase(audioSourceId).onIo()
                    .c0(5).toMain().h(
                        VuStatusHandler(this),
                        LoggingErrorHandler.INSTANCE,
                        bn5.c,
                        lp5.INSTANCE
                    )
            }
        }

        var updateDisposable: Disposable? = null
        var started = false
        /**
         * Resolved lazily on first use and shared thread-safely after that.
         */
        val observeVuStatusListUseCase: AudioPpmDataMapper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            getKoin().a.c().c(AudioPpmDataMapper::class, null, null) as AudioPpmDataMapper
        }
        var audioSourceId: Int = -1

        override fun getKoin(): s96 {
            return iw5.N()
        }

        override fun viewBinding(): ViewDataBinding {
            return binding
        }

        override fun bind(data: SceneItem, callbacks: ItemHandlers?) {
            if (callbacks is SceneListCallbacks) {
                binding.sceneView.setOnClickListener({ view -> callbacks.itemClickListener?.invoke(data, view) })
                binding.actionView.setOnClickListener({ view -> callbacks.itemClickListener?.invoke(data, view) })
            }
            super.bind(data, callbacks)

            // A changed audio source needs a fresh subscription, so the old one is dropped before
            // resubscribing.
            if (audioSourceId != data.audioSourceId) {
                updateDisposable?.dispose()
                updateDisposable = null
            }
            audioSourceId = data.audioSourceId
            updateSubscription()
        }
    }

    class SceneDiffCallback : wi.d<SceneItem>() {

        /**
         * Contents match only when every shown field matches, so a change in any of them rebinds
         * the item.
         */
        override fun a(oldItem: SceneItem, newItem: SceneItem): Boolean {
            return newItem.id == oldItem.id && newItem.audioSourceId == oldItem.audioSourceId && newItem.name == oldItem.name && newItem.isLive == oldItem.isLive && newItem.isMuted == oldItem.isMuted && newItem.thumbnailUrl == oldItem.thumbnailUrl && newItem.isEnabled == oldItem.isEnabled && newItem.isHidden == oldItem.isHidden && newItem.isLocked == oldItem.isLocked
        }

        /**
         * Items are the same entry when their ids match, even if other fields changed.
         */
        override fun b(oldItem: SceneItem, newItem: SceneItem): Boolean {
            return oldItem.id == newItem.id
        }
    }
}
