package unnamed

// The activity base that owns a Koin scope and a view-model store (getKoin, viewModelStore).
typealias StoreOwner = org.koin.androidx.scope.ScopeActivity
