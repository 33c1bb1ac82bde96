package unnamed

import org.koin.dsl.module

val GoLiveAuthConfigModule = module {
    // One repository is shared by every request.
    single<GoLiveAuthConfigRepository> { GoLiveAuthConfigRepository(get()) }
}
