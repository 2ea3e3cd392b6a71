/*
 * Item identity check for diffing window states. Any two home windows count as the same item, web
 * page windows match by id, and a home window never matches a web page window.
 */
package app.browser.window;

import app.browser2.WindowState;

import kotlin.jvm.functions.Function2;

public final class ItemIdComparator implements Function2 {
   public Boolean areSame(WindowState oldItem, WindowState newItem) {
      return oldItem instanceof WindowState.HomeWindow && newItem instanceof WindowState.HomeWindow
         ? true
         : oldItem instanceof WindowState.WebPageWindow
            && newItem instanceof WindowState.WebPageWindow
            && ((WindowState.WebPageWindow)oldItem).getId() == ((WindowState.WebPageWindow)newItem).getId();
   }

   @Override
   public Object invoke(Object o, Object o1) {
      return areSame((WindowState)o, (WindowState)o1);
   }
}
