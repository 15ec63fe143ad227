/*
 * Fills a prepaid voucher tender line for order completion and partial order transactions. map
 * checks the sub-transaction type on the transaction header held by the mapping results. For
 * ORDCMP or ORDPAR it takes the deposit applied from the first TR_RTL row as the amount and marks
 * the tender as a voucher. The order ID of the current row becomes the voucher number. Any other
 * sub-type suppresses the record.
 */
package oracle.retail.stores.exportfile.rtlog.fieldmappers;

import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.formater.FieldFormatIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;
import oracle.retail.stores.exportfile.mapper.ColumnMapIfc;
import oracle.retail.stores.exportfile.mapper.EntityMapperIfc;
import oracle.retail.stores.exportfile.mapper.FieldMapper;
import oracle.retail.stores.exportfile.mapper.FieldMapperIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogMappingResultIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogRecordFormatConstantsIfc;
import oracle.retail.stores.persistence.utility.ARTSDatabaseIfc;
import oracle.retail.stores.xmlreplication.extractor.ReplicationExportException;
import oracle.retail.stores.xmlreplication.result.EntityIfc;
import oracle.retail.stores.xmlreplication.result.Row;

public class OrderPrepaidTenderAmountMapper extends FieldMapper implements FieldMapperIfc, RTLogRecordFormatConstantsIfc, ARTSDatabaseIfc {

    @Override
    public int map(String columnValue, Row row, ColumnMapIfc columnMap, FieldFormatIfc field, RecordFormatIfc record,
            EntityIfc entity, EntityMapperIfc entityMapper) throws ExportFileException {

        RTLogMappingResultIfc results = (RTLogMappingResultIfc)entityMapper.getResults();
        RecordFormatIfc headerRecord = results.getTransactionHeader();
        FieldFormatIfc transSubType = headerRecord.getFieldFormat("SubTransactionType");
        // The header must already be mapped, because its SubTransactionType alone decides which
        // branch runs.
        if(transSubType.getValue().equals("ORDCMP")||transSubType.getValue().equals("ORDPAR"))
        {
            String deposit = null;
            try
            {
                //Fetching prepaid tender amount
                deposit = entity.getTable("TR_RTL").getRow(0).getFieldValueAsString("MO_DS_APLD");
                // The amount is copied unchanged from MO_DS_APLD; no sum of tender lines is taken.
                field.setValue(deposit);
                //Generate prepaid tender
                FieldFormatIfc tenderType = record.getFieldFormat("TenderTypeGroup");
                FieldFormatIfc tenderSubType = record.getFieldFormat("TenderTypeID");
                tenderType.setValue("VOUCH");
                tenderSubType.setValue(VOUCHER_SUB_TENDER_TYPE);
                //Voucher_no
                FieldFormatIfc vouchNo = record.getFieldFormat("Voucher_no");
                String serialNumber = row.getFieldValueAsString("ID_ORD");
                // The order ID is written as bytes in the platform default charset.
                vouchNo.setByteValue(serialNumber.getBytes());
            }
            catch(ReplicationExportException e)
            {
                // A failed column read surfaces with the original message and cause.
                throw new ExportFileException(e.getMessage(), e);
            }
        }
        else
        {
            // The method still returns SUCCESS for a suppressed record.
            record.setExportable(false);
        }
        return ColumnMapIfc.SUCCESS;
    }


}
