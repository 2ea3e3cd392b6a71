/*
 * Ad adapter that loads interstitial and rewarded ads by placement. The constructor shares one
 * QueryInfoGenerator with the SignalProvider it installs as the signal collector. Each load asks
 * that generator for a QueryInfo for the placement, builds a loader, starts it on the UI thread
 * and, once the ad reports loaded, records the loader in _loadedAds under the placement id.
 */
package app.unity;

import android.content.Context;

import app.ads.query.SignalProvider;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.IAdsErrorHandler;
import com.unity3d.scar.adapter.common.IScarRewardedAdListenerWrapper;
import com.unity3d.scar.adapter.common.IScarInterstitialAdListenerWrapper;
import com.unity3d.scar.adapter.common.ScarAdapterBase;
import com.unity3d.scar.adapter.common.Utils;

import adrequest.AdLoadedListener;
import adrequest.AdRequest;

import queryinfo.QueryInfoGenerator;

import adloader.InterstitialAdLoader;
import adloader.RewardedAdLoader;

public class ScarAdapter extends ScarAdapterBase {
   private QueryInfoGenerator queryInfoGenerator;

   public ScarAdapter(IAdsErrorHandler handler) {
      super(handler);
      this.queryInfoGenerator = new QueryInfoGenerator();
      // The signal provider and both load methods use the same generator instance, because it is
      // passed here rather than created anew.
      SignalProvider signalProvider = new SignalProvider(this.queryInfoGenerator);
      this._signalCollector = signalProvider;
   }

   @Override
   public void loadInterstitialAd(final Context context, final AdRequest request, final IScarInterstitialAdListenerWrapper listener) {
      // The query info is generated on the caller's thread, before the UI-thread hop; the cast
      // expects generate to return a QueryInfo.
      final InterstitialAdLoader loader = new InterstitialAdLoader(context, (QueryInfo)this.queryInfoGenerator.generate(request.getPlacementId()), request, this._adsErrorHandler, listener);
      // loadAd runs inside the Runnable handed to Utils.runOnUiThread, not directly in this call.
      Utils.runOnUiThread(new Runnable() {
         @Override
         public void run() {
            loader.loadAd(new AdLoadedListener() {
               @Override
               public void onAdLoaded() {
                  // The loader is stored only on success; a load that never calls onAdLoaded
                  // leaves _loadedAds unchanged.
                  ScarAdapter.this._loadedAds.put(request.getPlacementId(), loader);
               }
            });
         }
      });
   }

   @Override
   public void loadRewardedAd(final Context context, final AdRequest request, final IScarRewardedAdListenerWrapper listener) {
      // Same flow as loadInterstitialAd, but with a rewarded loader and a rewarded listener.
      final RewardedAdLoader loader = new RewardedAdLoader(context, (QueryInfo)this.queryInfoGenerator.generate(request.getPlacementId()), request, this._adsErrorHandler, listener);
      Utils.runOnUiThread(new Runnable() {
         @Override
         public void run() {
            loader.loadAd(new AdLoadedListener() {
               @Override
               public void onAdLoaded() {
                  ScarAdapter.this._loadedAds.put(request.getPlacementId(), loader);
               }
            });
         }
      });
   }
}
