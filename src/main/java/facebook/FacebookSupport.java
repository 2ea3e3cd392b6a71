package facebook;

/**
 * Whether the Facebook Audience Network SDK is in the app, so "fb" ad sources can load.
 */
public final class FacebookSupport {
    private FacebookSupport() {
    }

    public static boolean isAvailable() {
        try {
            Class.forName("com.facebook.ads.AudienceNetworkAds");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
