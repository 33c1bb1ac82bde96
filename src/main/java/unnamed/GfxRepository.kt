/*
 * Keeps a collection of broadcast graphics (logos, over-shoulder panels, lower thirds) in sync
 * with a native processor and a JSON config on external storage. At construction, a font folder
 * path and a config string are loaded in parallel, and a single GfxProcessor built from them is
 * published to a BehaviorSubject. Every repository method first waits for that processor. Reads
 * turn native items into UI models with fixed normalized screen rectangles. Writes go through
 * native calls, then commit and rewrite config.json through saveConfig.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import com.bridalio.utils.NormalizedRect
import com.ralvalix.ce.common_ui.domain.model.gfx.GfxItem
import com.ralvalix.ce.common_ui.domain.model.gfx.GfxLogo
import com.ralvalix.ce.common_ui.domain.model.gfx.GfxLowerThird
import com.ralvalix.ce.common_ui.domain.model.gfx.GfxOverShoulder
import com.ralvalix.ce.gfx.GfxProcessor
import com.ralvalix.ce.gfx.JniGfxApiError
import com.ralvalix.ce.gfx.JniGfxItem
import com.ralvalix.ce.gfx.JniGfxLogo
import com.ralvalix.ce.gfx.JniGfxLowerThird
import com.ralvalix.ce.gfx.JniGfxOverShoulder
import com.ralvalix.ce.gfx.JniImageResource
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import unnamed.BiFunction
import io.reactivex.subjects.BehaviorSubject
import java.io.File
import java.util.Arrays
import java.util.Collections

/**
 * The context is used only during construction: to resolve the external files directory and to
 * load fonts. No other method keeps or uses it.
 */
class GfxRepository constructor(context: Context) : GfxRepositoryApi {

    /**
     * Keeps the two loaded values in zip order. The font folder comes first and the config second,
     * which is the order the GfxProcessor constructor reads them through first and second.
     */
    private object FontConfigZipper : BiFunction<String, String, Pair<String, String>> {
        override fun apply(fontsFolder: String, config: String): Pair<String, String> {
            return Pair(fontsFolder, config)
        }
    }

    /**
     * Logs a throwable with the GFX prefix. It is the error handler of the init subscription, so
     * if font or config loading fails, the failure is only logged and no processor is ever
     * published.
     */
    object ErrorLogger : io.reactivex.functions.Consumer<Throwable> {
        override fun accept(e: Throwable) {
            Logger.logError(e, "[GFX]: ${e.message}")
        }
    }

    /**
     * Root directory for config.json, backupConfig.json and nextConfig.json, and the base of every
     * slide path.
     */
    val gfxDir = "${context.getExternalFilesDir(null)?.absolutePath}/gfx"

    /**
     * Receives exactly one processor, from init. Being a BehaviorSubject, it hands that same
     * instance to anyone who asks after it has been emitted.
     */
    val gfxProcessorSubject = BehaviorSubject.create<GfxProcessor>()
    /**
     * Holds the init load subscription.
     */
    val disposables = CompositeDisposable()

    /**
     * Slide location is derived only from the item's slideId under gfxDir. It does not depend on
     * the item's type or alignment.
     */
    fun getSlidePath(item: JniGfxItem) = "$gfxDir/gfx/slides/${item.slideId}"

    init {
        // The font folder path is produced by the callable and then transformed by the function,
        // both with the context. Config loading runs as an independent Single that receives this
        // repository.
        val fontsFolderSingle = Single.fromCallable(FontsFolderCallable(context))
                .map(FontsFolderFunction(context))
        val configSingle = Single.fromCallable(ConfigLoaderCallable<String>(this))

        // zip waits for both Singles to succeed before building the processor. If either fails,
        // the combined Single fails and ErrorLogger handles it.
        val disposable = Single.zip(
                fontsFolderSingle,
                configSingle,
                FontConfigZipper
        ).onIo().subscribe({
            GfxProcessor(
                    it.first,
                    gfxDir,
                    it.second
            ).apply {
                // Publishing here releases any caller already waiting in getProcessorSingle.
                gfxProcessorSubject.onNext(this)
            }
        }, ErrorLogger)
        // Tracked so the subscription can be disposed with the container.
        disposables.add(disposable)
    }

    /**
     * Returns the processor immediately if init has finished. Otherwise it waits for the first
     * emission. Since the subject is never completed in this code, a caller waits until init
     * publishes.
     */
    fun getProcessorSingle(): Single<GfxProcessor> {
        // hasValue is checked first so an existing processor is wrapped with Single.just without
        // subscribing to the subject.
        if (gfxProcessorSubject.hasValue()) {
            return Single.just(gfxProcessorSubject.value!!)
        }
        return gfxProcessorSubject.firstOrError()
    }

    override suspend fun getItems(): List<GfxItem> {
        // blockingGet blocks the calling thread, even inside this suspend function, until the
        // processor exists.
        val processor = getProcessorSingle().blockingGet()

        // Rects are normalized to the frame: corner items keep a fixed padding from the frame edges
        val uploadedLogos = ArrayList(Arrays.asList(*checkEnabled(processor) {
            // checkEnabled throws IllegalArgumentException when the processor is disabled, so a
            // disabled processor makes the whole read fail rather than return an empty list. The
            // spread and ArrayList copy the native array into a mutable list that can be sorted in
            // place.
            it.safeNativeCall(
                    LoadLogosCall(
                            it
                    )
            ) as Array<JniGfxLogo>
        }))
        // Ordering comes entirely from LogoComparator.
        Collections.sort(uploadedLogos, LogoComparator.INSTANCE)
        val logos = uploadedLogos.map {
            val gfxAlign = it.align.toGfxAlignment()
            GfxLogo(
                    id = it.id,
                    align = gfxAlign,
                    thumbnailDir = it.thumbnailUrl,
                    sourceDir = it.sourceUrl,
                    slidesDir = getSlidePath(it),
                    position = when (gfxAlign) {
                        // Worked example: x = 1 - 0.047554 - 0.09375 = 0.858696. The right edge is
                        // then at 0.952446, leaving the same 0.047554 gap on the right as TOP_LEFT
                        // leaves on the left.
                        AlignType.TOP_RIGHT -> NormalizedRect(
                                1 - 0.047554347826087 - 0.09375,
                                0.08454106280193198,
                                0.09375,
                                0.16666666666666666)
                        // y = 1 - 0.084541 - 0.166667 = 0.748792, so the bottom edge sits 0.084541
                        // above the frame bottom.
                        AlignType.BOTTOM_LEFT -> NormalizedRect(
                                0.047554347826087,
                                1 - 0.08454106280193198 - 0.16666666666666666,
                                0.09375,
                                0.16666666666666666)
                        AlignType.BOTTOM_RIGHT -> NormalizedRect(
                                1 - 0.047554347826087 - 0.09375,
                                1 - 0.08454106280193198 - 0.16666666666666666,
                                0.09375,
                                0.16666666666666666)
                        else -> NormalizedRect(
                                0.047554347826087,
                                0.08454106280193198,
                                0.09375,
                                0.16666666666666666)
                    },
                    active = it.isActive,
                    activatedAt = it.activatedAt,
                    createdAt = it.createdAt
            )
        }

        // Items come back typed as JniGfxItem. The map below casts each one to JniGfxOverShoulder
        // and throws ClassCastException for any other type.
        val uploadedOverShoulders = ArrayList(Arrays.asList(*checkEnabled(processor) {
            it.safeNativeCall(LoadOverShouldersCall(it)) as Array<JniGfxItem>
        }))
        Collections.sort(uploadedOverShoulders, OverShoulderComparator.INSTANCE)
        val onShoulderList = uploadedOverShoulders
                .map { it as JniGfxOverShoulder }.map {
                    val slidePath = getSlidePath(it)
                    val gfxAlign = it.align.toGfxAlignment()
                    GfxOverShoulder(
                            id = it.id,
                            align = gfxAlign,
                            thumbnailDir = it.thumbnailUrl,
                            sourceDir = it.sourceUrl,
                            slidesDir = when (gfxAlign) {
                                // For fullscreen items the item is fetched again by id, and the
                                // slide path is built from the stored copy. If GetItemCall yields
                                // null, the path from the listed item is used instead.
                                AlignType.FULLSCREEN -> ((processor.safeNativeCall(
                                        GetItemCall(
                                                processor,
                                                it.id
                                        )
                                ) as JniGfxItem?)?.let { storedItem -> getSlidePath(storedItem) } ?: slidePath)
                                else -> {
                                    slidePath
                                }
                            },

                            position = when (gfxAlign) {
                                // x = 1 - 0.047554 - 0.327083 = 0.625362, which places the panel's
                                // right edge 0.047554 from the frame's right side.
                                AlignType.TOP_RIGHT -> NormalizedRect(
                                        1 - 0.047554347826087 - 0.32708333333333334,
                                        0.08454106280193198,
                                        0.32708333333333334,
                                        0.32592592592592595)
                                // Fullscreen ignores padding and covers the whole frame.
                                AlignType.FULLSCREEN -> NormalizedRect(0f, 0f, 1f, 1f)
                                // y = 1 - 0.084541 - 0.325926 = 0.589533.
                                AlignType.BOTTOM_LEFT -> NormalizedRect(
                                        0.047554347826087,
                                        1 - 0.08454106280193198 - 0.32592592592592595,
                                        0.32708333333333334,
                                        0.32592592592592595)
                                AlignType.BOTTOM_RIGHT -> NormalizedRect(
                                        1 - 0.047554347826087 - 0.32708333333333334,
                                        1 - 0.08454106280193198 - 0.32592592592592595,
                                        0.32708333333333334,
                                        0.32592592592592595)
                                else -> NormalizedRect(
                                        0.047554347826087,
                                        0.08454106280193198,
                                        0.32708333333333334,
                                        0.32592592592592595)
                            },
                            active = it.isActive,
                            activatedAt = it.activatedAt,
                            createdAt = it.createdAt,
                            text = it.largeTextRes!!.text,
                            textColor = if (it.largeTextRes!!.isDisabled) 0xff000000.toInt() else it.largeTextRes!!.fontColor,
                            textHorizontalAlign = when (it.largeTextRes!!.textAlign) {
                                // Any text alignment value other than the left and right constants
                                // becomes CENTER.
                                JniGfxItem.TEXT_ALIGN_LEFT -> GfxTextHorizontalAlign.LEFT
                                JniGfxItem.TEXT_ALIGN_RIGHT -> GfxTextHorizontalAlign.RIGHT
                                else -> GfxTextHorizontalAlign.CENTER
                            },
                            // Without banner text the vertical position is always centered
                            textVerticalAlign = if (it.largeTextRes!!.text.isNotEmpty()) {
                                // Only TOP and BOTTOM are mapped; any other text position centers.
                                when (it.largeTextRes!!.textPosition) {
                                    JniGfxItem.TEXT_POSITION_TOP -> GfxTextVerticalAlign.TOP
                                    JniGfxItem.TEXT_POSITION_BOTTOM -> GfxTextVerticalAlign.BOTTOM
                                    else -> GfxTextVerticalAlign.CENTER
                                }
                            } else {
                                GfxTextVerticalAlign.CENTER
                            },
                            backgroundColor = it.backgroundRes!!.bgColor.let { bgColor ->
                                Color.rgb(
                                        Color.red(bgColor),
                                        Color.green(bgColor),
                                        Color.blue(bgColor)
                                )
                            },
                            backgroundColorAlphaPercent = it.backgroundRes!!.bgColor.let { bgColor -> Color.alpha(bgColor) * 100 / 255 },
                            backgroundImagePath = if (it.sourceUrl.isNotEmpty())
                                "${it.sourceUrl}/source.png"
                            else
                                ""
                    )
                }

        // Same copy-then-sort pattern as logos. The disabled check throws here too.
        val uploadedLowerThirds = ArrayList(Arrays.asList(*checkEnabled(processor) {
            it.safeNativeCall(
                    LoadLowerThirdsCall(
                            it
                    )
            ) as Array<JniGfxLowerThird>
        }))
        // The !! dereferences below throw NullPointerException if the native item has no large
        // text, small text, background or image resource.
        Collections.sort(uploadedLowerThirds, LowerThirdComparator.INSTANCE)
        val lowerThirdList = uploadedLowerThirds
                .map { it as JniGfxLowerThird }.map {
                    val gfxAlign = it.align.toGfxAlignment()
                    GfxLowerThird(
                            id = it.id,
                            align = gfxAlign,
                            thumbnailDir = it.thumbnailUrl,
                            sourceDir = it.sourceUrl,
                            slidesDir = getSlidePath(it),
                            position = when (gfxAlign) {
                                // Lower thirds use Float constants. Their padding matches the
                                // Double constants used for logos and over-shoulders, within float
                                // precision.
                                AlignType.TOP_LEFT -> NormalizedRect(
                                        0.047554348f,
                                        0.08454106f,
                                        0.45244566f,
                                        0.16666667f)
                                // x = 1 - 0.047554348 - 0.45244566 = 0.49999999, so a
                                // right-aligned lower third starts at the horizontal center of the
                                // frame.
                                AlignType.TOP_RIGHT -> NormalizedRect(
                                        1 - 0.047554348f - 0.45244566f,
                                        0.08454106f,
                                        0.45244566f,
                                        0.16666667f)
                                // y = 1 - 0.08454106 - 0.16666667 = 0.74879227. The else branch
                                // uses the same y, so BOTTOM_LEFT and any unlisted alignment sit
                                // bottom-left.
                                AlignType.BOTTOM_RIGHT -> NormalizedRect(
                                        1 - 0.047554348f - 0.45244566f,
                                        1 - 0.08454106f - 0.16666667f,
                                        0.45244566f,
                                        0.16666667f)
                                else -> NormalizedRect(
                                        0.047554348f,
                                        1 - 0.08454106f - 0.16666667f,
                                        0.45244566f,
                                        0.16666667f)
                            },
                            active = it.isActive,
                            activatedAt = it.activatedAt,
                            createdAt = it.createdAt,
                            titleText = it.largeTextRes!!.text,
                            subtitleText = it.smallTextRes!!.text,
                            hasSubtitle = !it.smallTextRes!!.isDisabled,
                            textColor = if (it.largeTextRes!!.isDisabled) 0xff000000.toInt() else it.largeTextRes!!.fontColor,
                            backgroundColor = it.backgroundRes!!.bgColor.let { bgColor ->
                                Color.rgb(
                                        Color.red(bgColor),
                                        Color.green(bgColor),
                                        Color.blue(bgColor)
                                )
                            },
                            backgroundColorAlphaPercent = it.backgroundRes!!.bgColor.let { bgColor -> Color.alpha(bgColor) * 100 / 255 },
                            imagePath = if (it.imageRes!!.isDisabled)
                                ""
                            else
                                "${it.sourceUrl}/source.png",
                            withImage = !it.imageRes!!.isDisabled
                    )
                }

        // The result is grouped by kind in a fixed order (logos, then over-shoulders, then lower
        // thirds), and each group is sorted by its own comparator.
        return logos + onShoulderList + lowerThirdList
    }


    /**
     * Being inline, the action's return value passes straight through. The exception replaces the
     * action's result entirely when the processor is disabled.
     */
    private inline fun <T> checkEnabled(gfxProcessor: GfxProcessor, action: (GfxProcessor) -> T): T {
        if (gfxProcessor.isEnabled()) {
            return action(gfxProcessor)
        } else {
            throw IllegalArgumentException("GfxProcessor is disabled")
        }
    }

    /**
     * Rebuilds the full item list on each lookup. It throws a message-less
     * IllegalArgumentException when no item has the id.
     */
    override suspend fun getItemById(id: String): GfxItem {
        val item = getItems().find {
            it.id == id
        }
        return item ?: run {
            throw IllegalArgumentException()
        }
    }


    /**
     * Builds the native counterpart of the model, creates it, and returns the id reported by the
     * native layer. The create calls themselves are not wrapped in checkEnabled; only the commit
     * is.
     */
    override suspend fun addItem(item: GfxItem): String {
        val gfxProcessor = getProcessorSingle().blockingGet()


        val id = when (item) {
            is GfxLogo -> {
                // The logo's image resource is created from sourcePath, not from sourceDir.
                JniGfxLogo(
                        item.align.toJni(),
                        JniImageResource(item.sourcePath)
                ).apply {
                    // A createdAt of 0 is treated as unset and replaced by the current time. Any
                    // nonzero value, such as one from an earlier item, is kept as is.
                    createdAt = if (item.createdAt != 0L) item.createdAt else System.currentTimeMillis()
                }.let {
                    // The create result is read as a JniGfxApiError. createdItemId!! throws
                    // NullPointerException when the native side reports no new id.
                    gfxProcessor.safeNativeCall(
                            CreateLogoCall(
                                    gfxProcessor,
                                    it
                            )
                    ) as JniGfxApiError
                }.createdItemId!!
            }
            is GfxOverShoulder -> {

                // Text and background come from model extension converters.
                JniGfxOverShoulder(
                        item.align.toJni(),
                        item.toJniTextRes(),
                        item.toJniBgRes()
                ).apply {
                    createdAt = if (item.createdAt != 0L) item.createdAt else System.currentTimeMillis()
                }.let {
                    gfxProcessor.safeNativeCall(
                            CreateOverShoulderCall(
                                    gfxProcessor,
                                    it
                            )
                    ) as JniGfxApiError
                }.createdItemId!!

            }
            is GfxLowerThird -> {

                // The image and subtitle resources are marked disabled when withImage or
                // hasSubtitle is false. This matches getItems, which maps isDisabled back to those
                // flags.
                JniGfxLowerThird(
                        item.align.toJni(),
                        JniImageResource(item.imagePath).apply { isDisabled = !item.withImage },
                        item.toJniTitleRes(),
                        item.toJniSubtitleRes().apply { isDisabled = !item.hasSubtitle },
                        item.toJniBgRes()
                ).apply {
                    createdAt = if (item.createdAt != 0L) item.createdAt else System.currentTimeMillis()
                }.let {
                    gfxProcessor.safeNativeCall(
                            CreateLowerThirdCall(
                                    gfxProcessor,
                                    it
                            )
                    ) as JniGfxApiError
                }.createdItemId!!
            }
        }

        // Commit and save happen only when the processor reports pending changes, so a create that
        // changed nothing writes no config.
        if (gfxProcessor.hasAnyChanges()) {
            checkEnabled(gfxProcessor) {
                gfxProcessor.safeNativeCall(
                        CommitCall(
                                gfxProcessor
                        )
                )
            }
            // A failed save is only logged. The id is still returned and the committed in-memory
            // state stays ahead of the file.
            if (!saveConfig(gfxProcessor.configState))
                Logger.logMessage("[GFX]:add: !saveConfig(gfxProcessor.configCurrentState)")
        }
        return id
    }

    override suspend fun removeItem(item: GfxItem) {
        // Files are removed by the model's stored paths before the native delete. Their boolean
        // results are not checked.
        File(item.slidesDir)
                .delete()
        File(item.sourceDir)
                .delete()
        File(item.thumbnailDir)
                .delete()


        val gfxProcessor = getProcessorSingle().blockingGet()
        // Deletion requires an enabled processor and throws otherwise.
        checkEnabled(gfxProcessor) {
            gfxProcessor.safeNativeCall(
                    DeleteItemCall(
                            gfxProcessor,
                            item.id
                    )
            )
        }

        // Same commit-then-save sequence as addItem.
        if (gfxProcessor.hasAnyChanges()) {
            checkEnabled(gfxProcessor) {
                gfxProcessor.safeNativeCall(
                        CommitCall(
                                gfxProcessor
                        )
                )
            }
            if (!saveConfig(gfxProcessor.configState))
                Logger.logMessage("[GFX]:activate: !saveConfig(gfxProcessor.configCurrentState)")
        }
    }

    override suspend fun setItemAlign(id: String, align: AlignType) {
        val gfxProcessor = getProcessorSingle().blockingGet()
        // The AlignType is converted to its native form before the enabled check.
        val alignType = align.toJni()

        checkEnabled(gfxProcessor) {
            gfxProcessor.safeNativeCall(
                    SetItemAlignCall(
                            gfxProcessor,
                            id,
                            alignType
                    )
            )
        }
        if (gfxProcessor.hasAnyChanges()) {
            // Here the commit calls gfxProcessor.commit() directly instead of a CommitCall through
            // safeNativeCall.
            gfxProcessor.commit()
            if (!saveConfig(gfxProcessor.configState))
                Logger.logMessage("[GFX]:activate: !saveConfig(gfxProcessor.configCurrentState)")
        }
    }

    // Writes the config through nextConfig.json; the previous config is kept as backupConfig.json
    fun saveConfig(config: String): Boolean {
        // Order matters: the current config becomes the backup first, then the new content is
        // written to nextConfig.json and renamed into place. Between these steps config.json does
        // not exist.
        val configFile = File(gfxDir, "config.json")
        if (configFile.exists()) {
            // The old backup is deleted first, so only the most recent previous config is kept.
            // Each failure here is logged and the save continues.
            val backupConfig = File(gfxDir, "backupConfig.json")
            if (!backupConfig.delete())
                Logger.logMessage("[GFX]:saveChanges: !backupConfig.delete()")
            if (!configFile.renameTo(backupConfig))
                Logger.logMessage("[GFX]:saveChanges: !configFile.renameTo(backupConfig)")
        }
        val nextConfigFile = File(gfxDir, "nextConfig.json")
        // Removes a leftover nextConfig.json so the write below starts from a freshly created
        // file.
        if (nextConfigFile.exists()) {
            if (!nextConfigFile.delete())
                Logger.logMessage("[GFX]:saveChanges: !nextConfigFile.delete()")
        }
        if (!nextConfigFile.createNewFile())
            Logger.logMessage("[GFX]:saveChanges: !nextConfigFile.createNewFile()")
        // Writes the whole config as UTF-8, replacing any content.
        nextConfigFile.writeText(config, Charsets.UTF_8)
        // The return value reflects only this final rename. Earlier failures are just logged.
        if (nextConfigFile.renameTo(File(gfxDir, "config.json"))) {
            return true
        } else {
            Logger.logMessage("[GFX]:saveChanges: !configFile.renameTo(backupConfig)")
            return false
        }
    }


    /**
     * Unlike the other setters, a disabled processor skips the native call silently instead of
     * throwing. Any pending changes are still committed and saved afterwards.
     */
    override suspend fun setItemActive(id: String, active: Boolean, activatedAt: Long) {
        val gfxProcessor = getProcessorSingle().blockingGet()
        if (gfxProcessor.isEnabled()) {
            // activatedAt is passed through unchanged with the active flag.
            gfxProcessor.safeNativeCall(
                    SetItemActiveCall(
                            gfxProcessor,
                            id,
                            active,
                            activatedAt
                    )
            )
        }
        if (gfxProcessor.hasAnyChanges()) {
            // Same direct commit and config save as setItemAlign.
            gfxProcessor.commit()
            if (!saveConfig(gfxProcessor.configState))
                Logger.logMessage("[GFX]:activate: !saveConfig(gfxProcessor.configCurrentState)")
        }
    }
}
