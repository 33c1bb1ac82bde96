package unnamed

class IdLookupMapper(val owner: VimeoApiHolder, private val id: String) : Mapper<Long, VideoResponse> {

    /**
     * The incoming value is ignored; it only triggers a fetch of the video with the captured id.
     */
    override fun apply(t: Long) = owner.api.getVideo(id)

}
