/*
 * Creates the ad presenter by building an AdPlatformFlow from the given flow source, flow factory
 * and coroutine scope.
 */
package app.ads5;

import adloader.Context2;

import app.content.FlowSource;

import app.feature.FlowFactory;

import kotlinx.coroutines.CoroutineScope;

public abstract class PresenterFactory {
   public static final Context2 createPresenter(Context2.BuilderFactory factory, FlowSource repo, FlowFactory merge, CoroutineScope scope) {
      return new AdPlatformFlow(repo, merge, scope);
   }
}
