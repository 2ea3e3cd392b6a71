package banner;

/**
 * The lifecycle events of a banner ad view, as its ad listener reports them.
 */
public enum BannerEvent {
    Loaded,
    FailedToLoad,
    Impression,
    Clicked,
    Closed,
    Opened
}
