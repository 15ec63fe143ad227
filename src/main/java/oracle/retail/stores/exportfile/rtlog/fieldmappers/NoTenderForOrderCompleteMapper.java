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

/**
 * The purpose of this class is to determine whether a Tender Line should be generated for an Order or
 * a Partial Order. If the transaction does not have a Tender Line Item, a tender line with a zero
 * amount is exported.
 */
public class NoTenderForOrderCompleteMapper extends FieldMapper
    implements FieldMapperIfc, RTLogRecordFormatConstantsIfc, ARTSDatabaseIfc
{

    @Override
    public int map(String columnValue, Row row, ColumnMapIfc columnMap, FieldFormatIfc field, RecordFormatIfc record,
            EntityIfc entity, EntityMapperIfc entityMapper) throws ExportFileException
    {
        TableIfc table = entity.getTable("TR_TRN");
        // Only the first TR_TRN row is read.
        Row tranRow = table.getRow(0);
        
        // The record starts non-exportable, so it is only written when both conditions below hold.
        record.setExportable(false);
        // TY_TRN must be integer text, otherwise NumberFormatException is thrown.
        int transType = Integer.parseInt(findFieldValueInRow(tranRow, "TR_TRN", "TY_TRN"));
        
        // Only types 24 and 26 with no tender line rows get a zero-amount tender line.
        if( (transType == TRANSACTION_TYPE_ORDER_COMPLETE || transType == TRANSACTION_TYPE_ORDER_PARTIAL) && (entity.getTable("TR_LTM_TND").getNumberOfRowsRead()==0))
        {
            field.setValue("0.00");
            record.setExportable(true);
        }
        return ColumnMapIfc.SUCCESS;
    }
}
