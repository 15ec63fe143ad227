/*
 * Exports a fee amount only on the record that matches the transaction type: a TransactionFee
 * record for a layaway initiation, or a LayawayDeletionFee record for a layaway deletion. The type
 * comes from TY_TRN of the first TR_TRN row, and every other combination leaves the record
 * unexported.
 */
package oracle.retail.stores.exportfile.rtlog.fieldmappers;

import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.formater.FieldFormatIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;
import oracle.retail.stores.exportfile.mapper.ColumnMapIfc;
import oracle.retail.stores.exportfile.mapper.EntityMapperIfc;
import oracle.retail.stores.exportfile.mapper.FieldMapper;
import oracle.retail.stores.exportfile.mapper.FieldMapperIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogRecordFormatConstantsIfc;
import oracle.retail.stores.persistence.utility.ARTSDatabaseIfc;
import oracle.retail.stores.xmlreplication.result.EntityIfc;
import oracle.retail.stores.xmlreplication.result.Row;
import oracle.retail.stores.xmlreplication.result.TableIfc;

public class LayawayFeeAmountMapper extends FieldMapper implements FieldMapperIfc, RTLogRecordFormatConstantsIfc, ARTSDatabaseIfc
{

    @Override
    public int map( String columnValue, Row row, ColumnMapIfc columnMap, FieldFormatIfc field, RecordFormatIfc record, EntityIfc entity, EntityMapperIfc entityMapper ) throws ExportFileException
    {
        TableIfc table = entity.getTable( "TR_TRN" );
        // Row 0 is taken as the transaction row; TY_TRN must parse as an integer, or parseInt
        // throws.
        Row tranRow = table.getRow( 0 );
        int transType = Integer.parseInt( findFieldValueInRow( tranRow, "TR_TRN", "TY_TRN" ));

        // Exportable is cleared first so that any record not matched below, such as a
        // TransactionFee record in a deletion, stays out of the export.
        record.setExportable( false );
        if( transType == TRANSACTION_TYPE_LAYAWAY_INITIATE && record.getName().equals( "TransactionFee" ))
        {
            record.setExportable( true );
            // The column value is copied as it is, with no sign or scale handling.
            field.setValue( columnValue );
        }
        else if( transType == TRANSACTION_TYPE_LAYAWAY_DELETE && record.getName().equals( "LayawayDeletionFee" ))
        {
            record.setExportable( true );
            field.setValue( columnValue );
        }
        
        return ColumnMapIfc.SUCCESS;
    }
}
