/*
 * Drops a record from the export when its kit code column equals ITEM_KIT_CODE_HEADER; the field
 * is never set, and any other code leaves the record as it was.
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
import oracle.retail.stores.xmlreplication.result.EntityIfc;
import oracle.retail.stores.xmlreplication.result.Row;

public class KitHeaderMapper extends FieldMapper implements FieldMapperIfc, RTLogRecordFormatConstantsIfc
{

    @Override
    public int map( String columnValue, Row row, ColumnMapIfc columnMap, FieldFormatIfc field, RecordFormatIfc record, EntityIfc entity, EntityMapperIfc entityMapper) throws ExportFileException
    {
        // columnValue must be an integer string; a null or non-numeric value throws
        // NumberFormatException, which is not wrapped as ExportFileException.
        int kitCode = Integer.parseInt( columnValue );
        if( kitCode == ITEM_KIT_CODE_HEADER ) record.setExportable( false );
        
        return ColumnMapIfc.SUCCESS;
    }
}
