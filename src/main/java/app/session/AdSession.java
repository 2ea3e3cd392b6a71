package app.session;

import loading.LoadRequest;

/**
 * Contract for one ad session: load, an int state, dismissal and ad info.
 */
public interface AdSession {
   Object load(LoadRequest request);

   void setState(int state);

   void dismiss();

   Object getAdInfo();
}
