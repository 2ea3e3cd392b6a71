/*
 * Turns a version code into a Boolean flow that tells whether the code is at or below the limit of
 * a MaxInstallVersionCondition. asFlow wraps one provider call in a cold flow, and BoundedFlow
 * passes each code through BoundedCollector, which compares it with the condition.
 */
package app.flow2

import app.install.MaxInstallVersionCondition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class BoundedFlowSource(private val source: VersionCodeProvider) : FlowSource<MaxInstallVersionCondition> {
    override fun asFlow(condition: MaxInstallVersionCondition): Flow<Boolean> {
        // The provider runs when the flow is collected, once per collection, not when asFlow is
        // called.
        val flow = flow { emit(source()) }
        return BoundedFlow(flow, condition)
    }

    class BoundedFlow(private val value: Flow<Int>, private val versionCondition: MaxInstallVersionCondition) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            value.collect(BoundedCollector(collector))
        }

        inner class BoundedCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Int> {
            override suspend fun emit(value: Int) {
                // The bound is inclusive: with a limit of 5, code 5 emits true and code 6 emits
                // false.
                collector.emit(value <= versionCondition.versionCode)
            }
        }
    }
}
