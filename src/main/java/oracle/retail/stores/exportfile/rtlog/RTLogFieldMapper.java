/*
 * Base for RTLog field mappers that adds a test of whether a row uses an alternate currency,
 * judged by its country code.
 */
package oracle.retail.stores.exportfile.rtlog;

import oracle.retail.stores.exportfile.CurrencyAdapterIfc;
import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.mapper.FieldMapper;
import oracle.retail.stores.exportfile.mapper.FieldMapperIfc;
import oracle.retail.stores.xmlreplication.extractor.ReplicationExportException;
import oracle.retail.stores.xmlreplication.result.Row;

import org.apache.log4j.Logger;

public abstract class RTLogFieldMapper extends FieldMapper implements FieldMapperIfc
{
    protected static final Logger logger = Logger.getLogger(RTLogFieldMapper.class);

    /**
     * Reads the named column as a string and compares it exactly; with base code US, a row holding
     * CA returns true and one holding US returns false.
     */
    public boolean isAlernateCurrency(Row row, String columnName, CurrencyAdapterIfc currencyAdapter) throws ExportFileException
    {
        // Alternate when the row's country code differs from the base currency country code
        try
        {
            boolean alernate = false;
            String country = row.getFieldValueAsString(columnName);
            if(!country.equals(currencyAdapter.getBaseCurrencyCountryCode()))
            {
                alernate = true;
            }
            return alernate;
        }
        catch (ReplicationExportException e)
        {
            
            // Replication read errors are rethrown as ExportFileException, keeping the original
            // message and cause.
            throw new ExportFileException(e.getMessage(), e);
        }

    }

}
