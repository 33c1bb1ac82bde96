package unnamed

/**
 * The declaration blocks of the app's Koin modules, one per group of KoinModuleDefinitions.
 * Koin loads all of them together, so a group's module name only labels it.
 */
object CoreModuleDeclarations {
    val settings = KoinModuleDefinitions.INSTANCE0
    val audio = KoinModuleDefinitions.INSTANCE1
    val streaming = KoinModuleDefinitions.INSTANCE2
    val camera = KoinModuleDefinitions.INSTANCE3
    val core = KoinModuleDefinitions.INSTANCE4
    val analytics = KoinModuleDefinitions.INSTANCE5
    val network = KoinModuleDefinitions.INSTANCE6
    val viewModel = KoinModuleDefinitions.INSTANCE7
    val overlay = KoinModuleDefinitions.INSTANCE8
    val recording = KoinModuleDefinitions.INSTANCE9
    val encoder = KoinModuleDefinitions.INSTANCE10
    val destination = KoinModuleDefinitions.INSTANCE11
    val auth = KoinModuleDefinitions.INSTANCE12
    val billing = KoinModuleDefinitions.INSTANCE13
    val notification = KoinModuleDefinitions.INSTANCE14
    val mixer = KoinModuleDefinitions.INSTANCE15
    val permission = KoinModuleDefinitions.INSTANCE16
    val storage = KoinModuleDefinitions.INSTANCE17
}
