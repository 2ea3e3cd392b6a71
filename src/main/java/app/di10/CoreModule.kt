/*
 * Builds one Koin module that ties three event types to screens and two confirmation types to
 * result handlers. AdFlag events adjust the Intent that opens MainActivity. DisconnectConfirmation
 * and ReconnectConfirmation both show DisconnectConfirmDialog, copying the event into its
 * arguments and turning its ConfirmationResult into a Bundle. For each confirmation type, a
 * HandlerBinding singleton reads that Bundle back through
 * DisconnectConfirmDialog.resultFromBundle. The private helper objects only forward to the
 * dialog's static Bundle helpers, so both confirmation paths share one Bundle layout.
 */
package app.di10

import android.content.Intent
import android.os.Bundle
import app.events2.HandlerBinding
import app.result2.FragmentResultFlowFactory
import com.free.vpn.screens.main.MainActivity
import di.events.ObserverModule
import disconnect.DisconnectConfirmDialog
import dispatchers.DispatcherFactory
import event.dispatch.createForClass
import event.dispatch.createNamed
import navigation.AdFlag
import confirmation.ConfirmationType.ConfirmationResult
import confirmation.DisconnectConfirmation
import confirmation.ReconnectConfirmation
import org.koin.dsl.bind
import org.koin.dsl.module

object CoreModule {

    fun module() = module {
        // The lambda receives the event untyped, so the cast to AdFlag holds only because this
        // registration is keyed by AdFlag::class.
        ObserverModule.declareDefinitionFor(this, AdFlag::class) {
            createForClass(MainActivity::class) { e, i -> MainScreenIntentFactory.addNoAnimationFlag(e as AdFlag, i) }
        }
        ObserverModule.declareDefinitionFor(this, DisconnectConfirmation::class) {
            createNamed(
                DisconnectConfirmDialog::class,
                resultMapper = { ConfirmationResultBundleMapper.toResultBundle(it as ConfirmationResult) },
                configure = { e, d -> ConfirmationArgumentsWriter.writeArguments(e as DisconnectConfirmation, d as DisconnectConfirmDialog) }
            )
        }
        ObserverModule.declareDefinitionFor(this, ReconnectConfirmation::class) {
            createNamed(
                DisconnectConfirmDialog::class,
                resultMapper = { ResultBundleMapper.toResultBundle(it as ConfirmationResult) },
                configure = { e, d -> ResultArgumentsWriter.writeArguments(e as ReconnectConfirmation, d as DisconnectConfirmDialog) }
            )
        }

        // Result handler singleton, qualified by the confirmation type it serves
        val disconnectType = DisconnectConfirmation::class
        // The qualifier keeps the two HandlerBinding singles apart, since both are also bound to
        // the HandlerBinding type.
        val disconnectQualifier = DispatcherFactory.forClass(disconnectType)
        // Eager singletons are queued for creation at start
        single(disconnectQualifier) { _ ->
            HandlerBinding(disconnectType, FragmentResultFlowFactory(ConfirmationResultParser::parseResult))
        } bind HandlerBinding::class

        val reconnectType = ReconnectConfirmation::class
        val reconnectQualifier = DispatcherFactory.forClass(reconnectType)
        // One instance per Koin container; bind adds HandlerBinding as a secondary type, so a
        // lookup of all HandlerBinding definitions finds both this binding and the disconnect one.
        single(reconnectQualifier) { _ ->
            HandlerBinding(reconnectType, FragmentResultFlowFactory(ResultParser::parseResult))
        } bind HandlerBinding::class
    }
    private object MainScreenIntentFactory {
        /**
         * Both checks run independently, so a user who has not agreed and has noAnimation set gets
         * the privacy screen opened without animation.
         */
        fun addNoAnimationFlag(flag: AdFlag, intent: Intent): Intent {
            // Either way it is the same instance that was passed in.
            if (flag.noAnimation) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            }
            // Until the privacy policy is agreed, the consent screen opens instead; its Agree
            // opens the main screen.
            if (!app.base3.AppSettings.isPrivacyAgreed()) {
                // The Intent must already name an explicit component, because component!! throws
                // otherwise; only the class name changes and the package stays the same.
                intent.setClassName(intent.component!!.packageName, com.free.vpn.screens.main.PrivacyPolicyActivity::class.java.name)
            }
            return intent
        }
    }

    private object ConfirmationResultBundleMapper {
        /**
         * Does the same conversion as ResultBundleMapper, so disconnect and reconnect results use
         * one Bundle layout.
         */
        fun toResultBundle(result: ConfirmationResult): Bundle = DisconnectConfirmDialog.bundleFromResult(result)
    }
    private object ConfirmationArgumentsWriter {
        fun writeArguments(type: DisconnectConfirmation, dialog: DisconnectConfirmDialog) {
            // Assigning a new Bundle replaces any arguments already on the dialog rather than
            // merging with them.
            dialog.arguments = DisconnectConfirmDialog.bundleFromType(type)
        }
    }

    private object ResultBundleMapper {
        fun toResultBundle(result: ConfirmationResult): Bundle = DisconnectConfirmDialog.bundleFromResult(result)
    }
    private object ResultArgumentsWriter {
        fun writeArguments(type: ReconnectConfirmation, dialog: DisconnectConfirmDialog) {
            dialog.arguments = DisconnectConfirmDialog.bundleFromType(type)
        }
    }

    private object ConfirmationResultParser {
        /**
         * The disconnect HandlerBinding uses this to decode the Bundles that the dialog's result
         * mapper produced.
         */
        fun parseResult(bundle: Bundle) = DisconnectConfirmDialog.resultFromBundle(bundle)
    }

    private object ResultParser {
        fun parseResult(bundle: Bundle) = DisconnectConfirmDialog.resultFromBundle(bundle)
    }
}
