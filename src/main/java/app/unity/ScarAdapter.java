package app.unity;

import android.content.Context;

import app.ads.query.SignalProvider;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.d_2;
import com.unity3d.scar.adapter.common.g_2;
import com.unity3d.scar.adapter.common.h_2;
import com.unity3d.scar.adapter.common.j_2;
import com.unity3d.scar.adapter.common.k_2;

import adrequest.AdLoadedListener;
import adrequest.AdRequest;

import queryinfo.QueryInfoGenerator;

import adloader.InterstitialAdLoader;
import adloader.RewardedAdLoader;

public class ScarAdapter extends j_2 {
   private QueryInfoGenerator queryInfoGenerator;

   public ScarAdapter(d_2 handler) {
      super(handler);
      // One generator instance is shared with the signal provider, so query info and signals come
      // from the same object.
      this.queryInfoGenerator = new QueryInfoGenerator();
      SignalProvider signalProvider = new SignalProvider(this.queryInfoGenerator);
      this.a = signalProvider;
   }

   @Override
   public void c(final Context context, final AdRequest request, final h_2 listener) {
      // Query info for the placement is generated here, on the calling thread, before the loader
      // exists. The captured values are final because the anonymous classes below use them.
      final InterstitialAdLoader loader = new InterstitialAdLoader(context, (QueryInfo)this.queryInfoGenerator.generate(request.getPlacementId()), request, this.d, listener);
      // loadAd runs inside the Runnable handed to k_2.a, not directly in this call.
      k_2.a(new Runnable() {
         @Override
         public void run() {
            loader.loadAd(new AdLoadedListener() {
               @Override
               public void onAdLoaded() {
                  // The loader is stored under its placement id only once onAdLoaded fires.
                  ScarAdapter.this.b.put(request.getPlacementId(), loader);
               }
            });
         }
      });
   }

   @Override
   public void d(final Context context, final AdRequest request, final g_2 listener) {
      // Same flow as c, but with a rewarded loader and a g_2 listener.
      final RewardedAdLoader loader = new RewardedAdLoader(context, (QueryInfo)this.queryInfoGenerator.generate(request.getPlacementId()), request, this.d, listener);
      k_2.a(new Runnable() {
         @Override
         public void run() {
            loader.loadAd(new AdLoadedListener() {
               @Override
               public void onAdLoaded() {
                  ScarAdapter.this.b.put(request.getPlacementId(), loader);
               }
            });
         }
      });
   }
}
