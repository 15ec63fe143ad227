/*
 * Fills in layaway details when the retail transaction has a layaway id. It finds the TR_RTL row
 * by the current row's AI_TRN; if that row's ID_LY is non-empty, it runs the inherited business
 * date mapping, copies the id into CustomerOrderNumber and sets SalesType to "I". Without a
 * layaway id, the record and the field are left untouched.
 */
package oracle.retail.stores.exportfile.rtlog.fieldmappers;

import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.formater.FieldFormatIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;
import oracle.retail.stores.exportfile.mapper.ColumnMapIfc;
import oracle.retail.stores.exportfile.mapper.EntityMapperIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogRecordFormatConstantsIfc;
import oracle.retail.stores.persistence.utility.ARTSDatabaseIfc;
import oracle.retail.stores.xmlreplication.extractor.ReplicationExportException;
import oracle.retail.stores.xmlreplication.result.EntityIfc;
import oracle.retail.stores.xmlreplication.result.Row;

public class LayawayDateMapper extends BusinessDateMapper implements RTLogRecordFormatConstantsIfc, ARTSDatabaseIfc
{

    @Override
    public int map( String columnValue, Row row, ColumnMapIfc columnMap, FieldFormatIfc field, RecordFormatIfc record, EntityIfc entity, EntityMapperIfc entityMapper) throws ExportFileException
    {
        try
        {
            // Only the first TR_RTL row with a matching AI_TRN is used; any exception in the
            // lookup or the mapping, runtime ones included, is caught below, logged and rethrown
            // with the same fixed message.
            Row retailTransactionRow = findFirstRowWhere( entity.getTable( "TR_RTL" ), "AI_TRN", row.getFieldValueAsString( "AI_TRN" )  );
            String layawayID = retailTransactionRow.getFieldValueAsString( "ID_LY" );
            if( layawayID != null && !layawayID.isEmpty()){
                // BusinessDateMapper fills the date field only in this branch, so records without
                // a layaway id keep the field's earlier value.
                super.map( columnValue, row, columnMap, field, record, entity, entityMapper );
                // The layaway id goes into the order number field of this same record.
                FieldFormatIfc orderIDField = record.getFieldFormat( "CustomerOrderNumber" );
                orderIDField.setValue( layawayID );
                FieldFormatIfc salesTypeField = record.getFieldFormat( "SalesType" );
                salesTypeField.setValue( "I" );
            }
        }
        catch( ReplicationExportException e )
        {
            String message = "Error mapping the item type.";
            logger.error( message, e );
            throw new ExportFileException( message, e );
        }
        catch( Exception e )
        {
            String message = "Error mapping the item type.";
            logger.error( message, e );
            throw new ExportFileException( message, e );
        }
        return ColumnMapIfc.SUCCESS;
    }

}
