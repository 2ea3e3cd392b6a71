package analytics.events

import analytics.Event
import ia.BaseCommand
import ja.AnalyticsRequest

/**
 * The event goes to BaseCommand and also drives data-class equality.
 */
public data class LogAnalyticsEventCmd(private val analyticsEvent: Event) :
    BaseCommand(analyticsEvent), Command {

    public class LogAnalyticsEventCmdFactory(request: AnalyticsRequest) :
        BaseCommand.Factory(request)
}
