/*
 * Writes the absolute value of a decimal column into an export field, so negative amounts appear
 * unsigned.
 */
package oracle.retail.stores.exportfile.rtlog.fieldmappers;

import java.math.BigDecimal;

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

public class  AmountMapper extends FieldMapper implements FieldMapperIfc, RTLogRecordFormatConstantsIfc, ARTSDatabaseIfc {
    /**
     *Map data field within columnValue property to the field
     */
    @Override
    public int map(String columnValue, Row row, ColumnMapIfc columnMap, FieldFormatIfc field, RecordFormatIfc record,
            EntityIfc entity, EntityMapperIfc entityMapper) throws ExportFileException {
        // Parsing with BigDecimal keeps the scale of the text, so "-12.50" becomes "12.50" rather
        // than "12.5". A null or non-numeric column value throws out of map uncaught, and the
        // field is not set.
        BigDecimal amt = new BigDecimal(columnValue);
        //Convert to a positive number
        field.setValue(amt.abs().toString());
        // Once parsing has succeeded, the result is SUCCESS.
        return ColumnMapIfc.SUCCESS;
    }
}
