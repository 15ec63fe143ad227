// Stand-in for the host's common utility class: the members this module calls.
package oracle.retail.stores.common.utility;

import java.time.YearMonth;
import java.util.Arrays;

public class Util
{
    public static final String EOL = System.getProperty("line.separator");

    public static boolean isEmpty(String value)
    {
        return value == null || value.length() == 0;
    }

    /**
     * Overwrites the array's bytes with zeros.
     */
    public static void flushByteArray(byte[] bytes)
    {
        if (bytes != null)
        {
            Arrays.fill(bytes, (byte)0);
        }
    }

    /**
     * Overwrites the buffer's characters and empties it.
     */
    public static void flushStringBuffer(StringBuffer buffer)
    {
        if (buffer != null)
        {
            for (int i = 0; i < buffer.length(); i++)
            {
                buffer.setCharAt(i, '\0');
            }
            buffer.setLength(0);
        }
    }

    /**
     * @return the value as 4 bytes, big-endian
     */
    public static byte[] intToByteArray(int value)
    {
        return new byte[] {(byte)(value >>> 24), (byte)(value >>> 16), (byte)(value >>> 8), (byte)value};
    }

    /**
     * Turns a card expiry date, MMyy or MM/yy, into yyyyMMdd on the last day of that month.
     */
    public static String convertDateFormat(String expiry)
    {
        String digits = expiry.replace("/", "").trim();
        YearMonth month = YearMonth.of(2000 + Integer.parseInt(digits.substring(2, 4)),
                Integer.parseInt(digits.substring(0, 2)));
        return month.atEndOfMonth().toString().replace("-", "");
    }
}
