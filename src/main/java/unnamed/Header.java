/*
 * Immutable name/value pair with value equality. equals compares both strings with
 * TextUtils.equals, hashCode combines the two string hashes, and toString renders the form
 * Header[name=…,value=…].
 */
package unnamed;

import android.text.TextUtils;

public final class Header
{
    public final String name;
    public final String value;

    public Header(String name, String value)
    {
        this.name = name;
        this.value = value;
    }

    public final String getName()
    {
        return name;
    }

    public final String getValue()
    {
        return value;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        // Requires the exact Header class, so subclasses never compare equal to a Header.
        if (obj != null && Header.class == obj.getClass())
        {
            Header header = (Header) obj;
            return TextUtils.equals(name, header.name) && TextUtils.equals(value, header.value);
        } else
        {
            return false;
        }
    }

    @Override
    public final int hashCode()
    {
        // Combines the two hashes with multiplier 31. For name "a" (97) and value "b" (98) this
        // gives 97*31+98 = 3105.
        return name.hashCode() * 31 + value.hashCode();
    }

    @Override
    public final String toString()
    {
        String str = name;
        String str1 = value;
        // The fixed text adds up to 20 characters ("Header[name=" 12, ",value=" 7, "]" 1), so the
        // builder is sized exactly. For example, name "a" and value "b" give
        // "Header[name=a,value=b]".
        return (new StringBuilder(20 + String.valueOf(str).length() + String.valueOf(str1).length())).append("Header[name=").append(str).append(",value=").append(str1).append("]").toString();
    }
}
