/*
 * Turns the layaway status column into an item status code and applies it to every item record
 * collected so far in the mapping results. Undefined and new statuses give "LIN" and completed
 * gives "LCO". Deleted and voided give "LCA" and also set each item's QuantitySign to "N". An
 * unknown status is logged and stops the mapping. Items whose ItemStatus is already "V" keep that
 * value, and the field passed in is never set.
 */
package oracle.retail.stores.exportfile.rtlog.fieldmappers;

import java.util.Collection;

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

public class LayawayItemStatusMapper extends FieldMapper implements FieldMapperIfc, RTLogRecordFormatConstantsIfc, ARTSDatabaseIfc
{

    @Override
    public int map( String columnValue, Row row, ColumnMapIfc columnMap, FieldFormatIfc field, RecordFormatIfc record, EntityIfc entity, EntityMapperIfc entityMapper) throws ExportFileException
    {
        String layawayItemStatus = "";
        // columnValue must be an integer string; otherwise parseInt throws before any item is
        // changed.
        int layawayStatus = Integer.parseInt( columnValue );
        
        switch( layawayStatus ){
            case STATUS_UNDEFINED_LAYAWAY:
            case STATUS_NEW_LAYAWAY:
                layawayItemStatus = "LIN";
                break;
            case STATUS_COMPLETED_LAYAWAY:
                layawayItemStatus = "LCO";
                break;
            case STATUS_DELETED_LAYAWAY:
                layawayItemStatus = "LCA";
                break;
            case STATUS_VOIDED_LAYAWAY:
                layawayItemStatus = "LCA";
                break;
            default:
                // Layaway status type is not recognized
                String errorMessage = "Invalid Layaway status: " + columnValue + "; cannot set item status.";
                // The exception is thrown before the item loop, so no item record is changed for
                // an unknown status.
                logger.error( errorMessage );
                throw new ExportFileException( errorMessage );               
        }

        // set itemStatus field for items.
        // If cancelled, make negative item
        RTLogMappingResultIfc results = (RTLogMappingResultIfc) entityMapper.getResults();
        // Only item records already in the results are updated; items added to the results after
        // this call are not touched.
        Collection<RecordFormatIfc> items = results.getItemRecords();
        for( RecordFormatIfc item : items )
        {
            FieldFormatIfc itemStatus = item.getFieldFormat( "ItemStatus" );
            // Putting the constant first means a null ItemStatus does not throw; such an item gets
            // the layaway status.
            if( !"V".equals( itemStatus.getValue() )){
                itemStatus.setValue( layawayItemStatus );
            }
            // QuantitySign is set even for items kept at "V", because this check sits outside the
            // status guard. For a deleted layaway with one voided item and one sold item, both get
            // "N", but only the sold one becomes "LCA".
            if( layawayStatus == STATUS_DELETED_LAYAWAY || layawayStatus == STATUS_VOIDED_LAYAWAY){
                FieldFormatIfc quantitySign = item.getFieldFormat( "QuantitySign" );
                quantitySign.setValue( "N" );
            }
        }
        
        return ColumnMapIfc.SUCCESS;
    }
    
    
}
