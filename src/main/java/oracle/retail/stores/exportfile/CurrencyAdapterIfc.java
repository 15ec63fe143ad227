/*
 * Converts monetary amounts to a base currency and reports that currency's country code; a failed
 * conversion throws ExportFileException.
 */
package oracle.retail.stores.exportfile;

import java.math.BigDecimal;

public interface CurrencyAdapterIfc
{
    public String getBaseCurrencyCountryCode();
    
    public BigDecimal convertToBaseCurrency(BigDecimal amount) 
        throws ExportFileException; 
    
}
