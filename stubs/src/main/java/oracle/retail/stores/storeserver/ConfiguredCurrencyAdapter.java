// Stand-in for the store server's currency adapter: the base currency country and the rate of the
// alternate currency come from settings.
package oracle.retail.stores.storeserver;

import java.math.BigDecimal;
import java.math.RoundingMode;

import oracle.retail.stores.exportfile.CurrencyAdapterIfc;
import oracle.retail.stores.exportfile.ExportFileException;

public class ConfiguredCurrencyAdapter implements CurrencyAdapterIfc
{
    protected String baseCurrencyCountryCode;
    protected BigDecimal alternateToBaseRate;

    /**
     * @param baseCurrencyCountryCode country code of the base currency
     * @param alternateToBaseRate base currency units for one unit of the alternate currency
     */
    public ConfiguredCurrencyAdapter(String baseCurrencyCountryCode, BigDecimal alternateToBaseRate)
    {
        this.baseCurrencyCountryCode = baseCurrencyCountryCode;
        this.alternateToBaseRate = alternateToBaseRate;
    }

    public String getBaseCurrencyCountryCode()
    {
        return baseCurrencyCountryCode;
    }

    public BigDecimal convertToBaseCurrency(BigDecimal amount) throws ExportFileException
    {
        if (amount == null || alternateToBaseRate == null)
        {
            throw new ExportFileException("No amount or conversion rate to convert.");
        }
        return amount.multiply(alternateToBaseRate).setScale(2, RoundingMode.HALF_UP);
    }
}
