/*
 * Filters a collection of functions, keeping in input order only those the checker does not flag
 * as possible single-string callables, in a new mutable list; empty input gives an empty list.
 */
package unnamed

import kotlin.reflect.KFunction

class CallableFilter(private val checker: SingleStringParamPredicate) :
    Function1<Collection<KFunction<*>>, Collection<KFunction<*>>> {
  override fun invoke(filterOutSingleStringCallables: Collection<KFunction<*>>): Collection<KFunction<*>> = mutableListOf<KFunction<*>>().also { filterResult ->
    filterOutSingleStringCallables.forEach {
      if (!checker.isPossibleSingleString(it)) {
        filterResult.add(it)
      }
    }
  }
}
