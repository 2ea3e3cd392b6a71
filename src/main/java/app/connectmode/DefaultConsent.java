/*
 * Provides one shared Consent value that adds no members of its own.
 */
package app.connectmode;

import messages.Consent;

public final class DefaultConsent implements Consent {

    public static final DefaultConsent INSTANCE = new DefaultConsent();

    private DefaultConsent() {
    }
}
