/*
 * Fills a customer order date field through the inherited business date mapping. Items whose
 * ItemStatus is "S" or "R", in either case, get an empty value instead.
 */
package oracle.retail.stores.exportfile.rtlog.fieldmappers;

import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.formater.FieldFormatIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;
import oracle.retail.stores.exportfile.mapper.ColumnMapIfc;
import oracle.retail.stores.exportfile.mapper.EntityMapperIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogRecordFormatConstantsIfc;
import oracle.retail.stores.xmlreplication.result.EntityIfc;
import oracle.retail.stores.xmlreplication.result.Row;

public class  CustomerOrderDateMapper extends BusinessDateMapper implements RTLogRecordFormatConstantsIfc {
    /**
     *Map data field within columnValue property to the field
     */
    @Override
    public int map(String columnValue, Row row, ColumnMapIfc columnMap, FieldFormatIfc field, RecordFormatIfc record,
            EntityIfc entity, EntityMapperIfc entityMapper) throws ExportFileException {
        // ItemStatus is read from the same record, so that field must already hold its value when
        // this one is mapped.
        FieldFormatIfc itemStatusField = record.getFieldFormat("ItemStatus");
        String itemStatus = itemStatusField.getValue();
        if("S".equalsIgnoreCase(itemStatus) || "R".equalsIgnoreCase(itemStatus)) {
            field.setValue("");
        } else
            super.map(columnValue, row, columnMap, field, record, entity, entityMapper);
        return ColumnMapIfc.SUCCESS;
    }
}
