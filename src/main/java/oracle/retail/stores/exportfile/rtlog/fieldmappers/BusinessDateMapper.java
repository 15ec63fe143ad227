/*
 * Turns a database business date into the compact yyyyMMdd form of the field, and always reports
 * success.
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
import oracle.retail.stores.xmlreplication.result.EntityIfc;
import oracle.retail.stores.xmlreplication.result.Row;

/**
 * Writes the business date of its column, yyyy-MM-dd in the database, into the
 * field as yyyyMMdd; an empty value is written as "".
 */
public class BusinessDateMapper extends FieldMapper implements FieldMapperIfc
{
    @Override
    public int map(String columnValue, Row row, ColumnMapIfc columnMap, FieldFormatIfc field, RecordFormatIfc record,
            EntityIfc entity, EntityMapperIfc entityMapper) throws ExportFileException
    {
        // Values that Util.isEmpty reports as empty give an empty field, not an exception.
        if (Util.isEmpty(columnValue))
        {
            field.setValue("");
        }
        else
        {
            // Keeps only the first 10 characters, the yyyy-MM-dd part, so any time part is dropped
            // before the hyphens are removed; a value shorter than 10 characters throws
            // StringIndexOutOfBoundsException.
            field.setValue(columnValue.substring(0, 10).replace("-", ""));
        }
        // Success is returned for the empty case too.
        return ColumnMapIfc.SUCCESS;
    }
}
