// Stand-in for the host's common BigDecimal constants: the one this module uses.
package oracle.retail.stores.common.utility;

import java.math.BigDecimal;

public class BigDecimalConstants
{
    public static final BigDecimal ZERO_AMOUNT = new BigDecimal("0.00");
}
