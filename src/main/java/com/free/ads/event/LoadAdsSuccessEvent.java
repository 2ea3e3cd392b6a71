package com.free.ads.event;

/**
 * EventBus payload posted by SyncAdLoader when a place's load ends.
 */
public class LoadAdsSuccessEvent {
    private final String adPlaceId;

    public LoadAdsSuccessEvent(String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public String getAdPlaceId() {
        return adPlaceId;
    }
}
