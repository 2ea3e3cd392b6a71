/*
 * Passes Play Billing response codes from -3 through 8 through unchanged and collapses any other
 * integer to -100.
 */
package app.billing2;

public abstract class ResponseCodeMapper {
   public static final int mapResponseCode(int responseCode) {
      int mapped;
      switch (responseCode) {
         case 0:
            mapped = 0;
            break;
         case 1:
            mapped = 1;
            break;
         case 2:
            mapped = 2;
            break;
         case 3:
            mapped = 3;
            break;
         case 4:
            mapped = 4;
            break;
         case 5:
            mapped = 5;
            break;
         case 6:
            mapped = 6;
            break;
         case 7:
            mapped = 7;
            break;
         case 8:
            mapped = 8;
            break;
         // For example, 12 and -4 both become -100. The default branch sits mid-switch, but Java
         // matches cases by value, so its position changes nothing.
         default:
            mapped = -100;
            break;
         case -3:
            mapped = -3;
            break;
         case -2:
            mapped = -2;
            break;
         case -1:
            mapped = -1;
      }

      return mapped;
   }
}
