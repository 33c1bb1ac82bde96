/*
 * Uploads a temporary zip file through the owner's API and names it from zipIndex, so index 3
 * gives multicam_android_3.zip.
 */
package unnamed

import java.io.File
import kotlin.jvm.internal.Ref

class ZipUploadMapper(
				val owner: UploadOwner,
				val zipIndex: Ref.IntRef
) : Mapper<File, Any> {
				
				override fun apply(tmpFile: File): Any {
					return owner.repository.api.uploadFile("multicam_android_${zipIndex.element}.zip", tmpFile).g(UploadCallback(tmpFile)
					).A()
				}
}
