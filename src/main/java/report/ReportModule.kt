package report

import app.ad.AdPolicy
import app.ratecheck.RateUsPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * DI module of the connection report screen (MeldaZoActivity): what its ConnectionViewModel gets
 * beyond the app-wide bindings, i.e. the policy deciding when the rate prompt is shown.
 */
val reportModule: Module = module {
    factory<AdPolicy> { ReportRatePolicy(RateUsPreferences(androidContext())) }
    // Whether a finished VPN session asks for a rating before the report.
    factory<app.rate.VpnRateRules> { app.rate.RateUsRules(RateUsPreferences(androidContext())) }
}
