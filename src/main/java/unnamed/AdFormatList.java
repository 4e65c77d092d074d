/*
 * Presents a list of stored integer codes as a list of format types, converting each element only
 * when it is read.
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;

public final class AdFormatList<F, T> extends AbstractList<T>
{
   public final List<F> values;

   public AdFormatList(List<F> values, ValueConverter<F, T> function)
   {
      this.values = values;
   }

   @Override
   public final T get(int index)
   {
      AdFormatType type = AdFormatType.fromValue(((Integer)values.get(index)).intValue());
      // Codes that fromValue does not recognise come back as AD_FORMAT_TYPE_UNSPECIFIED.
      return (T)(type == null ? AdFormatType.AD_FORMAT_TYPE_UNSPECIFIED : type);
   }

   @Override
   public final int size()
   {
      return values.size();
   }
}
