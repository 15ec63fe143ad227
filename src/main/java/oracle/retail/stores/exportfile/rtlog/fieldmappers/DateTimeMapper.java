/*
 * Reformats a timestamp string such as "yyyy-MM-dd HH:mm:ss" into the compact "yyyyMMddHHmmss"
 * form by copying six fixed character ranges.
 */
package oracle.retail.stores.exportfile.rtlog.fieldmappers;

import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.formater.FieldFormatIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;
import oracle.retail.stores.exportfile.mapper.ColumnMapIfc;
import oracle.retail.stores.exportfile.mapper.EntityMapperIfc;
import oracle.retail.stores.exportfile.mapper.FieldMapper;
import oracle.retail.stores.exportfile.mapper.FieldMapperIfc;
import oracle.retail.stores.xmlreplication.result.EntityIfc;
import oracle.retail.stores.xmlreplication.result.Row;

public class  DateTimeMapper extends FieldMapper implements FieldMapperIfc {
    /**
     *Map data field within columnValue property to the field
     */
    @Override
    public int map(String columnValue, Row row, ColumnMapIfc columnMap, FieldFormatIfc field, RecordFormatIfc record,
            EntityIfc entity, EntityMapperIfc entityMapper) throws ExportFileException {
        

        StringBuffer bDate = new StringBuffer();
        
            // Positions 4, 7, 10, 13 and 16 are skipped whatever they hold, so any
            // single-character separators work. Anything after position 19, such as fractional
            // seconds, is dropped.
            bDate.append(columnValue.substring(0,4));
            bDate.append(columnValue.substring(5,7));
            bDate.append(columnValue.substring(8,10));
            bDate.append(columnValue.substring(11,13));
            bDate.append(columnValue.substring(14,16));
            bDate.append(columnValue.substring(17,19));
            // A value shorter than 19 characters throws StringIndexOutOfBoundsException, and a
            // null one throws NullPointerException; neither is caught here.
            field.setValue(bDate.toString());

       
        return ColumnMapIfc.SUCCESS;
    }
}
