package unnamed

import org.koin.android.ext.android.getKoin
import org.koin.androidx.scope.ScopeFragment
import unnamed.TypeQualifier
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

private class FragmentScopeCreator(
    private val fragment: ScopeFragment
) : () -> Scope {

    override fun invoke(): Scope {
        // Scope id is the fragment's class name plus its identity hash code
        val scopeId = fragment::class.getFullName() + "@" + System.identityHashCode(fragment)
        // The fragment is passed as the scope's source, and the qualifier comes from its class.
        val scope = fragment.getKoin().createScope(scopeId, TypeQualifier(fragment::class), fragment)
        // Link to the activity's scope, if the activity has one
        (fragment.activity as? ScopeHolder)?.let { scope.linkTo(it.scope) }
        return scope
    }
}
