package unnamed

class VimeoDestinationHolder2(vimeoDestinationRepository: VimeoDestinationDataSource) {

    @JvmField
    val destinationRepository = vimeoDestinationRepository
}
