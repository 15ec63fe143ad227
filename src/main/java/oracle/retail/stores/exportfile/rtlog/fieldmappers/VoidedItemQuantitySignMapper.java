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
import oracle.retail.stores.xmlreplication.result.EntityIfc;
import oracle.retail.stores.xmlreplication.result.Row;
import oracle.retail.stores.xmlreplication.result.TableIfc;

/**
 * If the transaction line item is a voided return line item, this mapper will
 * set the quantity sign based on the transaction type (N = sale, P = return)
 */
public class VoidedItemQuantitySignMapper extends FieldMapper implements FieldMapperIfc, RTLogRecordFormatConstantsIfc,
        ARTSDatabaseIfc
{
    /**
     * If the transaction line item is a voided return line item, this mapper
     * will set the quantity sign based on the transaction type (N = sale,
     * P = return)
     * <P>
     * @param columnValue the output of source column transformations
     * @param row the row result retrieved
     * @param columnMap specification of how a column maps to the output
     *            file
     * @param field value to be mapped into the field
     * @param record the format of the record being processed
     * @param entity the entity that is being processed
     * @param entityMapper the mapper object used for this entity
     * @return SUCCESS to indicate the map is finished
     * @throws ExportFileException if an error occurs while processing this
     *             field mapper.
     */
    @Override
    public int map(String columnValue, Row row, ColumnMapIfc columnMap,
        FieldFormatIfc field, RecordFormatIfc record,
        EntityIfc entity, EntityMapperIfc entityMapper)
        throws ExportFileException
    {
        // Only check for Voided Items
        if (columnValue.equals("1"))
        {
            // Use line item sequence number to find a matching Return Line Item
            try
            {
                // A voided item is matched to a return line by its line item sequence number in
                // TR_LTM_SLS_RTN.
                String lineItemSequenceNumber = row.getFieldValueAsString("AI_LN_ITM");
                TableIfc table = entity.getTable("TR_LTM_SLS_RTN");
                Row[] rows = findRowWhere(table, "AI_LN_ITM", lineItemSequenceNumber);
                // A voided item with no return row keeps the quantity sign already set on the
                // record.
                if (rows.length > 0)
                {
                    FieldFormatIfc qtySignField = record.getFieldFormat("QuantitySign");
                    RTLogMappingResultIfc results = (RTLogMappingResultIfc) entityMapper.getResults();
                    RecordFormatIfc transactionRecordFormat = results.getTransactionHeader();
                    FieldFormatIfc transTypeFieldFormat = transactionRecordFormat.getFieldFormat("TransactionType");
                    String transType = transTypeFieldFormat.getValue();
                    // Voided return lines get an inverted sign: "N" under a SALE and "P" under a
                    // RETURN; any other transaction type leaves the sign unchanged.
                    if (transType.equals("SALE"))
                    {
                         qtySignField.setValue("N");
                    }
                    else if (transType.equals("RETURN"))
                    {
                         qtySignField.setValue("P");
                    }
                }
            }
            catch (Exception e)
            {
                String errorMessage = "Failed to map the Quantity Sign for a Voided Item";
                logger.warn(errorMessage, e);
                throw new ExportFileException(errorMessage, e);
            }
        }
        // A column value other than "1" skips all of this; a null column value throws
        // NullPointerException at the equals check above, which is outside the try.
        return ColumnMapIfc.SUCCESS;
    }
}
