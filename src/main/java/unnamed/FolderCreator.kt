/*
 * Mapper that ignores its Boolean input and creates a directory in the firmware cache.
 */
package unnamed

import io.reactivex.Single

class FolderCreator(
    val owner: PrepareFwFileForUploading,
    val path: String
  ) : Mapper<Boolean, Single<Boolean>> {
    override fun apply(flag: Boolean): Single<Boolean> {
      // The incoming flag plays no part in the result.
      return owner.fwCache.mkdir(path)
    }
  }
