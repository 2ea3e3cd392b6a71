package com.free.ads.event;

/**
 * EventBus payload posted by AdIntentService when an ads config download ends.
 */
public class ForceLoadAdConfigFinished {
}
