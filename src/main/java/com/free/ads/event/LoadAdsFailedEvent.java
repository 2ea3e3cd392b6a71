package com.free.ads.event;

/**
 * EventBus payload posted by SyncAdLoader when a place's load ends.
 */
public class LoadAdsFailedEvent {
    private final String adPlaceId;

    public LoadAdsFailedEvent(String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public String getAdPlaceId() {
        return adPlaceId;
    }
}
