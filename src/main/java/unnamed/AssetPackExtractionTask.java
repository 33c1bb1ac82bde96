/*
 * Bundles the Android context, the asset pack extraction service and a notifier, all fixed at
 * construction, into one task object with its own logger tagged with the extraction service's
 * name.
 */
package unnamed;

import android.content.Context;

import com.google.android.play.core.assetpacks.AssetPackExtractionService;

public final class AssetPackExtractionTask extends TaskBase {

    public final Logger logger = new Logger("AssetPackExtractionService");

    public final Context context;
    public final AssetPackExtractionService extractionService;
    public final Notifier notifier;

    public AssetPackExtractionTask(
            Context context, AssetPackExtractionService extractionService, Notifier notifier) {
        this.context = context;
        this.extractionService = extractionService;
        this.notifier = notifier;
    }

}
