/*
 * Reuses the tax amount mapping it inherits but supplies a different record to work on: the
 * transaction's shipping record is picked by the row's CNT_SND_LAB value, where the inherited
 * lookup is replaced.
 */
package oracle.retail.stores.exportfile.rtlog.fieldmappers;

import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;
import oracle.retail.stores.exportfile.mapper.FieldMapperIfc;
import oracle.retail.stores.exportfile.mapper.MappingResultIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogMappingResultIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogRecordFormatConstantsIfc;
import oracle.retail.stores.persistence.utility.ARTSDatabaseIfc;
import oracle.retail.stores.xmlreplication.result.Row;

import org.apache.log4j.Logger;

public class ItemShippingTaxAmountMapper extends ItemTaxAmountMapper implements FieldMapperIfc, RTLogRecordFormatConstantsIfc, ARTSDatabaseIfc
{
    protected static final Logger logger = Logger.getLogger(ItemShippingTaxAmountMapper.class);

    public ItemShippingTaxAmountMapper()
    {
    }

    @Override
    protected RecordFormatIfc getItemRecordFormat(Row row, MappingResultIfc result) throws ExportFileException
    {
        RecordFormatIfc workingItemRecordFormat = null;
        try
        {
            // CNT_SND_LAB must parse as an int. A non-numeric value, like any lookup failure, is
            // caught below.
            int line = Integer.parseInt(row.getFieldValueAsString("CNT_SND_LAB"));
            workingItemRecordFormat = ((RTLogMappingResultIfc)result).getTransactionShippingRecord(line);
            return workingItemRecordFormat;
        }catch(Exception e){
            String message = "Unable to find the current item.";
            logger.warn(message, e);
            // The message is kept and the caught exception's cause is passed on.
            throw new ExportFileException(message, e.getCause());
        }
    }
}
