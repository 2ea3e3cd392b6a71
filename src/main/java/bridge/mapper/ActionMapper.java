/*
 * Turns an OptionSource into a FlowResult. Conditional sources combine the context's condition
 * handler into a flow, and simple sources wrap their fixed value.
 */
package bridge.mapper;

import kotlin.NoWhenBranchMatchedException;

import app.semantics.flow.OptionFlows;
import ui.dynamic.DynamicContext;
import app.resolve.FlowResult;
import app.resolve.FlowResultKt;
import app.resolve.OptionSource;

public abstract class ActionMapper {

    public static final FlowResult mapAction(DynamicContext dynamicContext, OptionSource optionSource) {
        FlowResult flowResult;
        if (optionSource instanceof OptionSource.Conditional) {
            flowResult = FlowResultKt.wrapFlow(OptionFlows.combineFlows(dynamicContext.getConditionHandlerUseCase(), (OptionSource.Conditional) optionSource));
        } else {
            // Only the Conditional and Simple subtypes are handled; any other subtype throws
            // NoWhenBranchMatchedException.
            if (!(optionSource instanceof OptionSource.Simple)) {
                throw new NoWhenBranchMatchedException();
            }
            flowResult = FlowResultKt.wrapValue(((OptionSource.Simple) optionSource).getValue());
        }

        return flowResult;
    }
}
