/*
 * Holds a static seven-slot int table filled once by the class initializer. Bootstrap.values() is
 * called before filling, and each slot is then assigned a distinct value from 1 to 7, so no slot
 * is left at 0.
 */
package unnamed;

public final class EnumOrdinalMap2 {
   // Lookup table indexed by ordinal
   public static final int[] ordinalMap;

   static {
      Bootstrap.values();
      ordinalMap = new int[7];

      try {
         ordinalMap[3] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinalMap[4] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinalMap[2] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinalMap[5] = 4;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinalMap[6] = 5;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinalMap[0] = 6;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinalMap[1] = 7;
      } catch (NoSuchFieldError e) {
      }

   }
}
