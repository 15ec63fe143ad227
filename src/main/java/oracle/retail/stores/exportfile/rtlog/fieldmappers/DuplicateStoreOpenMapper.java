package oracle.retail.stores.exportfile.rtlog.fieldmappers;

import oracle.retail.stores.domain.transaction.TransactionConstantsIfc;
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
 *  This class handles what happens when there is a Duplicate Store Open. A store open
 *  transaction (type 6) with transaction status 3 is exported as a NOSALE transaction
 *  with the sub transaction type OSDUP.
 *  <p>
 * 
 */
public class DuplicateStoreOpenMapper extends FieldMapper implements FieldMapperIfc, 
    RTLogRecordFormatConstantsIfc, ARTSDatabaseIfc, TransactionConstantsIfc
{
    /**
     *  This map method is used to translate column values into field values. The column
     *  value (transaction type) is compared to 6 and the SC_TRN column (transaction status)
     *  is compared to 3.
     * 
     *  @param columnValue value of database column
     *  @param row tuple of database columns
     *  @param columnMap the column map
     *  @param field the field to set
     *  @param record The record
     *  @param entity this entity
     *  @param entityMapper the entity mapper for this field mapper
     *  @return SUCCESS to continue field mapper processing.
     */
    @Override
    public int map(String columnValue, Row row, ColumnMapIfc columnMap, 
                   FieldFormatIfc field, RecordFormatIfc record, 
                   EntityIfc entity, EntityMapperIfc entityMapper) 
        throws ExportFileException
    {
        try
        {
            // get the values in the appropriate columns
            int transactionType = Integer.parseInt( columnValue );
            // A non-numeric transaction type or status throws NumberFormatException; only
            // replication errors are caught and converted below.
            int transactionStatus = 
                Integer.parseInt( row.getFieldValueAsString( "SC_TRN" ) );

             // evaluate the mapping requirements
            if ( transactionType == 6 &&
                 transactionStatus == 3 )
            {
                // trace...
                if ( logger.isDebugEnabled() )
                {   
                    // The store and register IDs are read only for the debug message, and blanks
                    // are kept if the read fails, so tracing can never stop the mapping.
                    String storeID = "";
                    String registerID = "";
                    try
                    {
                        storeID = row.getFieldValueAsString( "ID_STR" );
                        registerID = row.getFieldValueAsString( "ID_WS" );
                    } catch(Throwable eth) {}
                    logger.debug( "Detected a duplication store open transaction for store " + 
                                  storeID + " and register " + registerID );
                }

                FieldFormatIfc subTranTypeField = record.getFieldFormat("SubTransactionType");
                // Both fields are rewritten together; a row that does not match keeps its original
                // transaction type and sub type.
                field.setValue( "NOSALE" );
                subTranTypeField.setValue( "OSDUP" );
            }
        }
        catch ( ReplicationExportException e )
        {
            throw new ExportFileException( e.getMessage(), e ); 
        }
        return ColumnMapIfc.SUCCESS;
    }
}
