/*
 * Strips a leading 'C' or 'c' from a coupon number before writing it to the field; any other value
 * passes through unchanged.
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

public class  CouponNumberMapper extends FieldMapper implements FieldMapperIfc {
    /**
     *Map data field within columnValue property to the field
     */
    @Override
    public int map(String columnValue, Row row, ColumnMapIfc columnMap, FieldFormatIfc field, RecordFormatIfc record,
            EntityIfc entity, EntityMapperIfc entityMapper) throws ExportFileException {
        // The emptiness check comes first, so charAt(0) is not reached for an empty value.
        // "C12345" becomes "12345", and a lone "c" becomes an empty string.
        if (!Util.isEmpty(columnValue)
                && (columnValue.charAt(0) == 'C' || columnValue.charAt(0) == 'c'))
        {
            field.setValue(columnValue.substring(1));
        }
        else 
        {
            // Values without the prefix, including an empty one, are written exactly as received.
            field.setValue(columnValue);
        }
        return ColumnMapIfc.SUCCESS;
    }
}
