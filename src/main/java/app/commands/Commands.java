package app.commands;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

/**
 * Runs the commands of a dynamic content screen: maps each command to the flow of messages its
 * handler produces (the command runner of DefaultAdRequest's store).
 */
public interface Commands extends Function1<Command, Flow<?>> {
}
