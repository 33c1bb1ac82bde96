/*
 * Wraps each value of the upstream flow in Resource.Success; collecting starts upstream collection
 * through an adapting collector.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

class ResultFlow2(private val upstream: Flow<SimpleMediaState>) : Flow<Resource<SimpleMediaState, Exception>>{
        class ResultFlowCollector(
            private val collector: FlowCollector<Resource<SimpleMediaState,
                    Exception>>
        ) : FlowCollector<SimpleMediaState> {
            /**
             * Upstream exceptions are not turned into Resource.Error here; they pass out of
             * collect.
             */
            override suspend fun emit(value: SimpleMediaState) {
                val result: Resource<SimpleMediaState, Exception> = Resource.Success(value)
                collector.emit(result)
            }
        }

        override suspend fun collect(collector: FlowCollector<Resource<SimpleMediaState, Exception>>) =
            upstream.collect(ResultFlowCollector(collector))
    }
