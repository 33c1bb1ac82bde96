/*
 * Loads the graphics config JSON as text from the owner's graphics directory, trying config.json
 * first and then backupConfig.json. If neither exists, it returns a document with empty layers and
 * resources arrays. Read failures surface from call as IOException.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

public final class ConfigLoaderCallable<V> implements Callable<String> {
	public final GfxRepository owner;

	@Override
	public String call() throws IOException {
		final File extractedCfgFile = new File(owner.getGfxDir(), "config.json");
		String configJson;
		if (extractedCfgFile.exists()) {
			configJson = FilesKt.readText(extractedCfgFile, Charsets.UTF_8);
		} else {
			final File backupFile = new File(owner.getGfxDir(), "backupConfig.json");
			configJson = backupFile.exists()
					? FilesKt.readText(backupFile, Charsets.UTF_8)
					: "{\"layers\":[],\"resources\":[]}";
		}
		return configJson;
	}

	public ConfigLoaderCallable(GfxRepository owner) {
		this.owner = owner;
	}
}
