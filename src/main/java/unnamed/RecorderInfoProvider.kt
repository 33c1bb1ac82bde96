package unnamed

/**
 * Answers the native recorder's questions: a descriptor of the next file to write (a new one each
 * read), the free space and the largest file to write, in bytes.
 */
interface RecorderInfoProvider {
    val fileDescriptor: Int

    val size: Long

    val maxSize: Long
}
