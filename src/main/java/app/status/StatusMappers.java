/*
 * Maps a browser NavigationState to toolbar resources and boolean checks. The two resource mappers
 * choose the enabled or disabled back and forward resource from a Navigable's availability flags.
 * The predicates are plain instanceof tests. isNavigable, hasNavigation, supportsNavigation and
 * allowsNavigation all give the same answer, as do isNoNavigationState and lacksNavigation.
 */
package app.status;

import app.browser.resources.NavigationRes;
import app.browser2.NavigationState;

public abstract class StatusMappers {
   /**
    * Only back availability decides the resource. The caller must already hold a Navigable, so
    * other states have to be filtered first, for example with isNavigable.
    */
   public static final int getFirstStatusRes(NavigationState.Navigable navigable) {
      int res;
      if(navigable.isBackwardAvailable()) {
         res = NavigationRes.backEnabled;
      } else {
         res = NavigationRes.backDisabled;
      }

      return res;
   }

   /**
    * Same rule for the forward direction: isForwardAvailable picks forwardEnabled, otherwise
    * forwardDisabled.
    */
   public static final int getSecondStatusRes(NavigationState.Navigable navigable) {
      int res;
      if(navigable.isForwardAvailable()) {
         res = NavigationRes.forwardEnabled;
      } else {
         res = NavigationRes.forwardDisabled;
      }

      return res;
   }

   /**
    * A null state fails every instanceof test, so the positive checks return false for null.
    */
   public static final boolean isNoNavigationState(NavigationState state) {
      boolean result;
      if(state instanceof NavigationState.NoNavigationState) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public static final boolean isNavigable(NavigationState state) {
      boolean result;
      if(state instanceof NavigationState.Navigable) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public static final boolean hasNavigation(NavigationState state) {
      boolean result;
      if(state instanceof NavigationState.Navigable) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * This negative test returns true for every non-WebPage state and for null.
    */
   public static final boolean isNotWebPage(NavigationState state) {
      boolean result;
      if(!(state instanceof NavigationState.WebPage)) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public static final boolean supportsNavigation(NavigationState state) {
      boolean result;
      if(state instanceof NavigationState.Navigable) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public static final boolean lacksNavigation(NavigationState state) {
      boolean result;
      if(state instanceof NavigationState.NoNavigationState) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * Like isNotWebPage, this returns true for null as well as for any state other than Home.
    */
   public static final boolean isNotHome(NavigationState state) {
      boolean result;
      if(!(state instanceof NavigationState.Home)) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public static final boolean allowsNavigation(NavigationState state) {
      boolean result;
      if(state instanceof NavigationState.Navigable) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }
}
