/*
 * Shows audio sources in a data-bound list where each row follows its own level stream while
 * attached. The adapter passes its callbacks to BindingListAdapter as the item handlers. bind
 * wires the action button and gain seek bar to those callbacks only when they are
 * AudioSourceCallbacks, then binds the item and records its id. onBeforeBind starts the level
 * subscription for that id and onAfterBind clears it, so bind must come first.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bridalio.utils.ShiftScaleConverter
import com.ralvalix.multicam.R
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

internal class AudioSourceListAdapter(
    private val callbacks: AudioSourceCallbacks
) : BindingListAdapter<AudioSourceUi>() {

    override val variableId = 15

    override val handlers: BindingListAdapter.ItemHandlers<AudioSourceUi> get() = callbacks

    /**
     * Ids follow the item's hashCode, so items that hash alike share an id.
     */
    override fun getItemId(i: Int) = items[i].hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AudioSourceViewHolder {
        val binding = ListItemAudioSourceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AudioSourceViewHolder(binding)
    }

    /**
     * All rows use one view type, the row layout's resource id, and onCreateViewHolder ignores it.
     */
    override fun getItemViewType(position: Int) = R.layout.list_item_audio_source

    interface AudioSourceCallbacks : BindingListAdapter.ItemHandlers<AudioSourceUi> {
        fun onGainChanged(): (position: Int) -> Unit
        fun onGainAdjusted(): (audioSourceId: Int, v: Int) -> Unit
    }

    internal class AudioSourceViewHolder(
        override val binding: ListItemAudioSourceBinding,
    ) : BindingViewHolder<AudioSourceUi>(binding, 15), KoinComponent {

        /**
         * Set by each bind; onBeforeBind runs when the row is attached to the window, after its
         * bind, so it observes the bound item's id.
         */
        private var audioSourceId = 0

        private val observeVuStatusListUseCase: AudioPpmDataMapper by inject()
        private val gainConverterProvider: GainConverter by inject()

        private val compositeDisposable = CompositeDisposable()

        /**
         * Taken once per holder, so reading it resolves the lazily injected provider during
         * construction.
         */
        val gainConverter: ShiftScaleConverter = gainConverterProvider.getConverter()

        init {
            // The seek bar's range is fixed at 0 to 1000 for every row this holder shows.
            binding.gainSeekBar.max = 1000
        }

        override val clickable = false

        override fun onBeforeBind() {
            // LATEST keeps only the newest level when the consumer falls behind. An error is
            // logged and ends this row's subscription.
            observeVuStatusListUseCase.observeChannelPpm(audioSourceId).onIo()
                .toFlowable(BackpressureStrategy.LATEST).toMain()
                .subscribe(::onVuStatusChanged, Timber::e)
                .addTo(compositeDisposable)
        }

        private fun onVuStatusChanged(vuStatus: VuStatus) {
            // Pending bindings run at once, so each level shows without waiting for the next
            // frame.
            binding.setVariable(22, vuStatus)
            binding.executePendingBindings()
        }

        override fun onAfterBind() {
            // Runs when the row is detached from the window: its level subscription ends there.
            compositeDisposable.clear()
        }

        override fun bind(data: AudioSourceUi, handlers: BindingListAdapter.ItemHandlers<AudioSourceUi>?) {
            if (handlers is AudioSourceCallbacks) {
                binding.actionButton.setOnClickListener(AudioSourceClickListener(this, handlers, data))
                binding.gainSeekBar.setOnSeekBarChangeListener(
                    GainSeekBarListener(
                        binding,
                        this,
                        handlers,
                        data
                    )
                )
            }
            super.bind(data, handlers)
            audioSourceId = data.id
        }
    }
}
