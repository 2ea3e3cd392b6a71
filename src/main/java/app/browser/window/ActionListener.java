/*
 * Callback contract for window events, including selection by index and retry.
 */
package app.browser.window;

public interface ActionListener {
   void onCancel();

   void onDismiss();

   void onError();

   void onRetry();

   void onSelect(int index);

   void onShow();
}
