/*
 * Writes "E" for an empty authorization value and otherwise translates the trimmed value through
 * the column map's value map.
 */
package oracle.retail.stores.exportfile.rtlog.fieldmappers;

import oracle.retail.stores.common.utility.Util;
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

public class  DefaultAuthorizationAndConditionsMapper extends FieldMapper implements FieldMapperIfc, RTLogRecordFormatConstantsIfc {
    /**
     *Map data field within columnValue property to the field
     */
    @Override
    public int map(String columnValue, Row row, ColumnMapIfc columnMap, FieldFormatIfc field, RecordFormatIfc record,
            EntityIfc entity, EntityMapperIfc entityMapper) throws ExportFileException {       
                // Trimming first means a value of only spaces counts as empty and gets "E", and
                // surrounding spaces never reach the value-map lookup.
                if( columnValue != null)
                {
                    columnValue = columnValue.trim();
                }
                
            if( Util.isEmpty(columnValue) )
            {
                field.setValue("E");
            }
            else
            {
                // The lookup's return code is ignored, so this method reports SUCCESS even when no
                // mapping is found. What the field then holds depends on
                // findFieldValueFromValueMap.
                columnMap.findFieldValueFromValueMap(columnValue, field);
            }            
        return ColumnMapIfc.SUCCESS;
    }
}
