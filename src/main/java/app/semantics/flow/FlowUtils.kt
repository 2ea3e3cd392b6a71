/*
 * Suspending helpers that read the first value a FlowSource emits for an expression.
 */
@file:JvmName("FlowUtils")

package app.semantics.flow

import app.content.FlowSource
import app.outcome.EmptyTag
import app.outcome.Expression
import app.outcome.IdentityMarker
import kotlinx.coroutines.flow.first

fun selectorFor(booleanExpected: Boolean): Expression =
        if (booleanExpected) IdentityMarker.INSTANCE else EmptyTag.INSTANCE

/**
 * This suspends until the first emission. If the flow completes without emitting, first() throws
 * NoSuchElementException.
 */
suspend fun awaitValue(
        flowConstructor: FlowSource,
        source: Expression
): Any? = flowConstructor.observe(source).first()

suspend fun firstValueOf(
        source: Expression,
        flowSource: FlowSource
): Any? = flowSource.observe(source).first()

/**
 * The first value must be a non-null Boolean, otherwise the cast throws.
 */
suspend fun noneMatch(
        flowConstructor: FlowSource,
        matchSelector: Expression
): Boolean = !(awaitValue(flowConstructor, matchSelector) as Boolean)
