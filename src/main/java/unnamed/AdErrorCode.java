package unnamed;

import androidx.annotation.RecentlyNonNull;

/**
 * toString returns the message, not the constant name. Use name() wherever the constant's
 * identifier is needed, for example as a stored key.
 */
public enum AdErrorCode
{
   /**
    * The ad request was invalid.
    */
   @RecentlyNonNull
   INVALID_REQUEST("Invalid Ad request."),

   /**
    * The ad request was successful, but no ad was returned due to lack of ad inventory.
    */
   @RecentlyNonNull
   NO_FILL("Ad request successful, but no ad returned due to lack of ad inventory."),

   /**
    * A network error occurred.
    */
   @RecentlyNonNull
   NETWORK_ERROR("A network error occurred."),

   /**
    * An internal error occurred.
    */
   @RecentlyNonNull
   INTERNAL_ERROR("There was an internal error.");

   /**
    * The error message.
    */
   public final String message;

   /**
    * Constructs an {@code AdErrorCode} with the specified error message.
    */
   AdErrorCode(String message)
   {
      this.message = message;
   }

   /**
    * Returns this {@code AdErrorCode}'s error message.
    */
   @Override
   @RecentlyNonNull
   public String toString()
   {
      return this.message;
   }
}
