/*
 * Contract for pluggable field mapping: map receives a source value with its row, column map,
 * field and record formats, entity and entity mapper, returns an int, and may throw
 * ExportFileException.
 */
package oracle.retail.stores.exportfile.mapper;

import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.formater.FieldFormatIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;
import oracle.retail.stores.xmlreplication.result.EntityIfc;
import oracle.retail.stores.xmlreplication.result.Row;

public interface FieldMapperIfc
{
    int map(String value, 
            Row row, 
            ColumnMapIfc columnMap, 
            FieldFormatIfc fieldFormat, 
            RecordFormatIfc recordFormat, 
            EntityIfc entity, 
            EntityMapperIfc entityMapper) throws ExportFileException; 
}
