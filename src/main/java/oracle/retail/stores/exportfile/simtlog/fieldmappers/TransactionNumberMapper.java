package oracle.retail.stores.exportfile.simtlog.fieldmappers;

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
 * Maps the transaction number into the TransactionHeader's TransactionNumber
 * field behind an 8-character prefix of the row's store (5 characters) and
 * workstation (3 characters), which identify the transaction together with its
 * number; readers take the number back with substring(8).
 */
public class TransactionNumberMapper extends FieldMapper implements FieldMapperIfc
{
    @Override
    public int map(String columnValue, Row row, ColumnMapIfc columnMap, FieldFormatIfc field, RecordFormatIfc record,
            EntityIfc entity, EntityMapperIfc entityMapper) throws ExportFileException
    {
        // Both values are read from the TR_TRN columns of the same row.
        String store = findFieldValueInRow(row, "TR_TRN", "ID_STR_RT");
        String workstation = findFieldValueInRow(row, "TR_TRN", "ID_WS");
        // For example, store "12", workstation "3" and number "456" give "00012003456".
        field.setValue(fill(store, 5) + fill(workstation, 3) + columnValue);
        return ColumnMapIfc.SUCCESS;
    }

    /**
     * Zero-fills the value on the left to the width.
     */
    protected String fill(String value, int width)
    {
        // A value already at or above the width is returned unchanged.
        StringBuilder filled = new StringBuilder(value);
        while (filled.length() < width)
        {
            filled.insert(0, '0');
        }
        return filled.toString();
    }
}
