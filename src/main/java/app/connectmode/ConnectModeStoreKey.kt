package app.connectmode

import messages.Consent

/** Key of the persisted connect-mode store. */
val ConnectModeStoreKey: Consent get() = DefaultConsent.INSTANCE
