/*
 * Builds one HTML page that lists open-source libraries together with their license texts, all
 * read from the app's assets. A JSON index names each library, its optional link and its license
 * file. Every entry adds a paragraph with the name and a div with the license text. License texts
 * are cached by file name within one call, so libraries that share a license read its file only
 * once.
 */
package unnamed

import timber.log.Timber

import android.text.TextUtils
import org.json.JSONArray
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.concurrent.Callable

class OpenSourceLicensesLoader(private val source: AppContextHolder) : Callable<String> {

	override fun call(): String {
		// Blocks the calling thread for AppContextHolder.TIMEOUT_MS before doing any work.
		Thread.sleep(AppContextHolder.TIMEOUT_MS)
		// A missing index asset throws IOException out of call; only the reads of individual
		// license files are caught.
		val inputStream = source.context.assets.open("license/oss_libs.json")
		val licenses = mutableMapOf<String, StringBuilder>()
		val bufferedReader = BufferedReader(InputStreamReader(inputStream, "utf-8"))
		val jsonBuilder = StringBuilder()
		// Lines are joined with no separator, which JSON parsing tolerates because line breaks
		// between tokens are only whitespace.
		while (true) {
			val line = bufferedReader.readLine() ?: break
			jsonBuilder.append(line)
		}
		bufferedReader.close()
		inputStream.close()
		val jsonArray = JSONArray(jsonBuilder.toString())
		val builder = StringBuilder("<!DOCTYPE html PUBLIC \"-//W3C//DTD HTML 4.01//EN\" \"http://www.w3.org/TR/html4/strict.dtd\">\n" +
				"                <html>\n" +
				"                <head>\n" +
				"                <meta name = \"viewport\" content=\"width=device-width, initial-scale=1.0,\n" +
				"                maximum-scale=1.0, user-scalable=no\">\n" +
				"                <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">\n" +
				"                <title></title>\n" +
				"                <style>\n" +
				"                    p.link {\n" +
				"                       font: normal 12px 'HelveticaNeue';\n" +
				"                       margin: 10px;\n" +
				"                    }\n" +
				"                    body {\n" +
				"                       margin: 0px;\n" +
				"                    }\n" +
				"                    div.license {\n" +
				"                       font: normal 10px 'Courier';\n" +
				"                       padding: 6px;\n" +
				"                       margin: 0px;\n" +
				"                text-align: left;\n" +
				"                    }\n" +
				"                    </style>\n" +
				"                </head>\n" +
				"                <body>")
		// A missing name, link or license key throws JSONException and aborts the whole page.
		val length = jsonArray.length()
		for (i in 0 until length) {
			val libraryDescription = jsonArray.getJSONObject(i)
			val name = libraryDescription.getString("name")
			val link = libraryDescription.getString("link")
			// For example, name "A" with an empty link and license "mit" gives <p
			// class='link'>A</p><div class='license'>, then the text of license/mit.txt, then
			// </div>.
			builder.append("<p class='link'>")
			// An empty link prints the bare name with no anchor.
			if (TextUtils.isEmpty(link)) {
				builder.append(name)
			} else {
				builder.append("<a href='").append(link).append("'>").append(name)
				builder.append("</a>")
			}
			builder.append("</p><div class='license'>")
			val licenseFile = libraryDescription.getString("license")
			// On a cache hit the stored text is appended without reopening the asset.
			if (licenses.containsKey(licenseFile)) {
				builder.append(licenses[licenseFile] as CharSequence)
			} else {
				try {
					val licenseStream = source.context.assets.open("license/$licenseFile.txt")
					val licenseReader = BufferedReader(InputStreamReader(licenseStream, "utf-8"))
					val licenseBuilder = StringBuilder()
					while (true) {
						val licenseLine = licenseReader.readLine() ?: break
						// Blank lines become <br/> breaks, and every other line is followed by a
						// space, so paragraphs reflow while blank-line breaks stay.
						if (licenseLine.length == 0) {
							licenseBuilder.append("<br/>")
						} else {
							// Each # becomes ||, so the line a#b is appended as a||b followed by a
							// space.
							val modifiedLicense = licenseLine.replace("#", "||")
							licenseBuilder.append(modifiedLicense)
							licenseBuilder.append(" ")
						}
					}
					licenseReader.close()
					licenseStream.close()
					licenses.put(licenseFile, licenseBuilder)
					builder.append(licenseBuilder.toString())
				} catch (e: IOException) {
					Timber.e(e, "GetOpenSourceLicensesHtml")
					licenses.put(licenseFile, StringBuilder())
				}
			}
			builder.append("</div>")
		}
		builder.append("</body></html>")
		return builder.toString()
	}
}
