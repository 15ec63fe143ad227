/*
 * Fills the amount of a prepaid voucher tender line for a layaway completion. The map method reads
 * the sub-transaction type from the transaction header held by the mapping results. For LAYCMP it
 * derives the deposit as the gap between the column's total and the sum of the transaction's
 * tender lines from getTenderTotal. It then marks the tender as a voucher, numbered from the
 * store, register and transaction IDs. Any other sub-type suppresses the record.
 */
package oracle.retail.stores.exportfile.rtlog.fieldmappers;

import java.math.BigDecimal;

import oracle.retail.stores.common.utility.BigDecimalConstants;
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
import oracle.retail.stores.xmlreplication.result.RowIfc;
import oracle.retail.stores.xmlreplication.result.TableIfc;

public class LayawayPrepaidTenderAmountMapper extends FieldMapper implements FieldMapperIfc, RTLogRecordFormatConstantsIfc, ARTSDatabaseIfc {

    @Override
    public int map(String columnValue, Row row, ColumnMapIfc columnMap, FieldFormatIfc field, RecordFormatIfc record,
            EntityIfc entity, EntityMapperIfc entityMapper) throws ExportFileException {

        // The header record must already be in the results, because its SubTransactionType decides
        // whether this tender line is written at all.
        RTLogMappingResultIfc results = (RTLogMappingResultIfc)entityMapper.getResults();
        RecordFormatIfc headerRecord = results.getTransactionHeader();
        FieldFormatIfc transSubType = headerRecord.getFieldFormat("SubTransactionType");
        if(transSubType.getValue().equals("LAYCMP"))
        {
            BigDecimal totalAmount = new BigDecimal(columnValue);
            BigDecimal tenderTotal = getTenderTotal(entity);
            // abs keeps the deposit positive whichever side is larger: a total of 100.00 with
            // tenders of 60.00 gives 40.00, and a total of 50.00 with tenders of 80.00 gives
            // 30.00. With no tender rows the deposit equals the total. columnValue must parse as a
            // BigDecimal, or a NumberFormatException escapes.
            BigDecimal depositAmount = totalAmount.subtract(tenderTotal).abs();

            field.setValue(depositAmount.toString());

            FieldFormatIfc tenderType = record.getFieldFormat("TenderTypeGroup");
            FieldFormatIfc tenderSubType = record.getFieldFormat("TenderTypeID");
            FieldFormatIfc tenderVoucherNumber = record.getFieldFormat("Voucher_no");

            tenderType.setValue("VOUCH");
            tenderSubType.setValue(VOUCHER_SUB_TENDER_TYPE);
            StringBuffer voucherNumber = new StringBuffer();

            try
            {
                // The voucher number is the plain concatenation of the three IDs from the first
                // TR_RTL row, with no separator or padding.
                Row entiryRow = entity.getTable("TR_RTL").getRow(0);

                String storeID =  entiryRow.getFieldValueAsString("ID_STR_RT");
                String registerID = entiryRow.getFieldValueAsString("ID_WS");
                String transactionID = entiryRow.getFieldValueAsString("AI_TRN");

                voucherNumber.append(storeID);
                voucherNumber.append(registerID);
                voucherNumber.append(transactionID);
            }
            catch(ReplicationExportException e)
            {
                throw new ExportFileException(e.getMessage(), e);
            }
            // When all three IDs are empty, the Voucher_no field keeps whatever value it already
            // had.
            if(voucherNumber.length() > 0)
            {
                tenderVoucherNumber.setValue(voucherNumber.toString());
            }

        }
        else
        {
            // The method still returns SUCCESS for a suppressed record.
            record.setExportable(false);
        }
        return ColumnMapIfc.SUCCESS;
    }

    /**
     * Sums the amounts of the tender line items of the transaction.
     **/
    protected BigDecimal getTenderTotal(EntityIfc entity) throws ExportFileException
    {
        // Starting from zero means a transaction with no tender rows sums to zero.
        BigDecimal tenderTotal = BigDecimalConstants.ZERO_AMOUNT;

        TableIfc tenders = entity.getTable("TR_LTM_TND");

        int rows = tenders.getNumberOfRowsRead();
        for(int i = 0; i < rows; i++)
        {
            RowIfc row = tenders.getRow(i);
            String amount;
            try
            {
                amount = row.getFieldValueAsString("MO_ITM_LN_TND"); //get the Tender amount for line item
            }
            catch(ReplicationExportException e)
            {
                throw new ExportFileException(e.getMessage(), e);
            }
            // Each amount must parse as a BigDecimal; a non-numeric value stops the sum with a
            // NumberFormatException.
            tenderTotal = tenderTotal.add(new BigDecimal(amount));
        }
        return tenderTotal;
    }
}
