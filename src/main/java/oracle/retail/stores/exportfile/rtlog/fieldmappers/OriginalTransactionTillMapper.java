/*
 * Copies the Register value of the same record into the mapped field, ignoring the column value,
 * and always returns SUCCESS.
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

/**
 * Sets the original transaction till to the register number of the record.
 */
public class OriginalTransactionTillMapper extends FieldMapper
    implements FieldMapperIfc, RTLogRecordFormatConstantsIfc
{

    @Override
    public int map(String columnValue, Row row, ColumnMapIfc columnMap, FieldFormatIfc field, RecordFormatIfc record,
            EntityIfc entity, EntityMapperIfc entityMapper) throws ExportFileException
    {
        // Register must already be filled when this runs. The field gets whatever Register holds
        // at that moment, so mapping order within the record matters.
        FieldFormatIfc register = record.getFieldFormat("Register");

        field.setValue(register.getValue());
        return ColumnMapIfc.SUCCESS;
    }

}
