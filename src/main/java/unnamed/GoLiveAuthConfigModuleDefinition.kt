package unnamed

import org.koin.dsl.module

val GoLiveAuthConfigModule = module {
    // A new repository is built on each request.
    factory<GoLiveAuthConfigRepository> { GoLiveAuthConfigRepository(get()) }
}
