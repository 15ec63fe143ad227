/*
 * Supplies the voucher number for a mall gift certificate tendered as a check or as a purchase
 * order. For those two tender codes, map takes the certificate's serial number from the row. When
 * that is empty, it builds one from the store, register, business day, transaction and line item
 * columns, with removeHyphens stripping the separators from the day. The result is written as
 * bytes, and read failures are logged and rethrown as ExportFileException.
 */
package oracle.retail.stores.exportfile.rtlog.fieldmappers;

import oracle.retail.stores.common.utility.Util;
import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.formater.FieldFormatIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;
import oracle.retail.stores.exportfile.mapper.ColumnMapIfc;
import oracle.retail.stores.exportfile.mapper.EntityMapperIfc;
import oracle.retail.stores.exportfile.mapper.FieldMapper;
import oracle.retail.stores.exportfile.mapper.FieldMapperIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogRecordFormatConstantsIfc;
import oracle.retail.stores.persistence.utility.ARTSDatabaseIfc;
import oracle.retail.stores.xmlreplication.extractor.ReplicationExportException;
import oracle.retail.stores.xmlreplication.result.EntityIfc;
import oracle.retail.stores.xmlreplication.result.Row;

/**
 * The purpose of this class is to map the Serial Number for the Gift Certificate that is part of
 * the Mall Gift Certificate line item.
 */
public class MallCertificateNumberMapper extends FieldMapper
                                            implements FieldMapperIfc, RTLogRecordFormatConstantsIfc, ARTSDatabaseIfc
{

    @Override
    public int map(String columnValue, Row row, ColumnMapIfc columnMap, FieldFormatIfc field, RecordFormatIfc record,
            EntityIfc entity, EntityMapperIfc entityMapper) throws ExportFileException
    {
        // Only these two tender codes are handled. Any other value leaves the field unchanged and
        // returns SUCCESS.
        if(columnValue.equals("MALL_GC_AS_CHECK") || columnValue.equals("MALL_GC_AS_PO"))
        {
           try
           {
                String serialNumber = row.getFieldValueAsString("ID_NMB_SRZ_GF_CF");
                if(Util.isEmpty(serialNumber))
                {
                    serialNumber = row.getFieldValueAsString("ID_STR_RT") +
                                    row.getFieldValueAsString("ID_WS") +
                                    removeHyphens(row.getFieldValueAsString("DC_DY_BSN")) +
                                    row.getFieldValueAsString("AI_TRN") +
                                    row.getFieldValueAsString("AI_LN_ITM");
                }
                // getBytes encodes with the platform default charset.
                field.setByteValue(serialNumber.getBytes());

            } catch (ReplicationExportException e)
            {
                String errorMessage = "Failed to map the Gift Certificate Number to Voucher Number.";
                logger.warn(errorMessage, e);
                // The thrown message appends the cause's message after a space, while the warning
                // log keeps the full cause.
                throw new ExportFileException(errorMessage +' '+ e.getMessage(), e);
            }
        }
        return ColumnMapIfc.SUCCESS;
    }

    private String removeHyphens(String fieldValue)
    {
        StringBuffer ret = new StringBuffer();
        // Every character other than '-' is kept in its original order, so an empty value gives an
        // empty string.
        for(int i = 0; i < fieldValue.length(); i++)
        {
            if(fieldValue.charAt(i) != '-')
            {
                ret.append(fieldValue.charAt(i));
            }
        }
        return ret.toString();
    }

}
