package oracle.retail.stores.exportfile.rtlog.fieldmappers;

import oracle.retail.stores.common.utility.Util;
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

/**
 * For EEXCH and RETURN transactions, sets the original item flag to "Y" if the
 * column value is not empty. Otherwise the flag is set to "N" unless it has
 * already been set to "Y".
 */
public class TransactionReferenceNumber1Mapper extends FieldMapper implements FieldMapperIfc, RTLogRecordFormatConstantsIfc, ARTSDatabaseIfc
{
    /**
     * For EEXCH and RETURN transactions, sets the original item flag to "Y" if
     * the column value is not empty. Otherwise the flag is set to "N" unless it
     * has already been set to "Y".
     * <p>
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
     * @see oracle.retail.stores.exportfile.mapper.FieldMapperIfc#map(java.lang.String,
     *      oracle.retail.stores.xmlreplication.result.Row,
     *      oracle.retail.stores.exportfile.mapper.ColumnMapIfc,
     *      oracle.retail.stores.exportfile.formater.FieldFormatIfc,
     *      oracle.retail.stores.exportfile.formater.RecordFormatIfc,
     *      oracle.retail.stores.xmlreplication.result.EntityIfc,
     *      oracle.retail.stores.exportfile.mapper.EntityMapperIfc)
     */
    @Override
    public int map(String columnValue, Row row, ColumnMapIfc columnMap, FieldFormatIfc field,
            RecordFormatIfc record, EntityIfc entity, EntityMapperIfc entityMapper)
            throws ExportFileException
    {
        // get value of transaction type field from transaction header record
        RTLogMappingResultIfc results = (RTLogMappingResultIfc) entityMapper.getResults();
        // This depends on the transaction header record having been mapped earlier in the same
        // entity.
        RecordFormatIfc transactionRecordFormat = results.getTransactionHeader();
        FieldFormatIfc transTypeFieldFormat = transactionRecordFormat.getFieldFormat("TransactionType");
        // A null header field value would throw NullPointerException in the equals check below.
        String transType = transTypeFieldFormat.getValue();
        
        // only process for EEXCH and RETURN transactions
        if(transType.equals("EEXCH") || transType.equals("RETURN"))
        {
            // This reads the value before it is overwritten, so a "Y" set by an earlier line item
            // is preserved.
            String itemOriginalTransactionId = field.getValue();
            // Any non-empty reference number sets the flag; the flag is sticky, so once any line
            // sets "Y", a later empty line cannot reset it to "N".
            if (!Util.isEmpty(columnValue)) 
            { 
                field.setValue("Y");
            } 
            else if (!itemOriginalTransactionId.equals("Y")) 
            {
                // Only an empty column value on a field not yet set to "Y" produces "N"; a null
                // field value here would throw NullPointerException.
                field.setValue("N");
            }
        }
        // For transaction types other than EEXCH and RETURN, the field is left untouched.
        return ColumnMapIfc.SUCCESS;
    }
}
