/*
 * Copies the customer order ID column into the field, but leaves it blank when the record's
 * ItemStatus is "S" or "R" in either case.
 */
package oracle.retail.stores.exportfile.rtlog.fieldmappers;

import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.formater.FieldFormatIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;
import oracle.retail.stores.exportfile.mapper.ColumnMapIfc;
import oracle.retail.stores.exportfile.mapper.EntityMapperIfc;
import oracle.retail.stores.exportfile.mapper.FieldMapper;
import oracle.retail.stores.exportfile.rtlog.RTLogRecordFormatConstantsIfc;
import oracle.retail.stores.xmlreplication.result.EntityIfc;
import oracle.retail.stores.xmlreplication.result.Row;

public class  CustomerOrderIDMapper extends FieldMapper implements RTLogRecordFormatConstantsIfc {
    /**
     *Map data field within columnValue property to the field
     */
    @Override
    public int map(String columnValue, Row row, ColumnMapIfc columnMap, FieldFormatIfc field, RecordFormatIfc record,
            EntityIfc entity, EntityMapperIfc entityMapper) throws ExportFileException {
        FieldFormatIfc itemStatusField = record.getFieldFormat("ItemStatus");
        // This depends on ItemStatus being mapped earlier in the same record. If getValue returns
        // null, neither comparison matches and the ID is copied.
        String itemStatus = itemStatusField.getValue();
        if("S".equalsIgnoreCase(itemStatus) || "R".equalsIgnoreCase(itemStatus)) {
            field.setValue("");
        } else
            field.setValue(columnValue);
        return ColumnMapIfc.SUCCESS;
    }
}
