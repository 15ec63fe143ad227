/*
 * Converts the timestamp column into a fourteen-character year, month, day, hour, minute and
 * second string by copying fixed character ranges and dropping the separators between them. No
 * parsing or validation is done.
 */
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
 * This class is responsible for setting the date value of the timestamp column
 * 
 */
public class TransactionDateTimeMapper extends FieldMapper implements FieldMapperIfc
{
    /*
     * (non-Javadoc)
     * 
     * @see
     * oracle.retail.stores.exportfile.mapper.FieldMapperIfc#map(java.lang.String
     * , oracle.retail.stores.xmlreplication.result.Row,
     * oracle.retail.stores.exportfile.mapper.ColumnMapIfc,
     * oracle.retail.stores.exportfile.formater.FieldFormatIfc,
     * oracle.retail.stores.exportfile.formater.RecordFormatIfc,
     * oracle.retail.stores.xmlreplication.result.EntityIfc,
     * oracle.retail.stores.exportfile.mapper.EntityMapperIfc)
     */

    @Override
    public int map(String columnValue, Row currentRow, ColumnMapIfc columnMap, FieldFormatIfc field,
                    RecordFormatIfc record, EntityIfc entity, EntityMapperIfc entityMapper) throws ExportFileException
    {
        // The positions assume a layout like "YYYY-MM-DD hh:mm:ss". Separators at indexes 4, 7,
        // 10, 13 and 16 are skipped, and anything from index 19 on, such as fractional seconds, is
        // ignored.
        StringBuffer txnDateTime = new StringBuffer();
        // A value shorter than 19 characters throws StringIndexOutOfBoundsException, and a null
        // value throws NullPointerException, and neither is caught here.
        txnDateTime.append(columnValue.substring(0, 4)); // year
        txnDateTime.append(columnValue.substring(5, 7)); // month
        txnDateTime.append(columnValue.substring(8, 10)); // day
        txnDateTime.append(columnValue.substring(11, 13)); // hour
        txnDateTime.append(columnValue.substring(14, 16)); // minute
        txnDateTime.append(columnValue.substring(17, 19)); // second
        // The result is always 14 characters when the input is long enough, whatever characters
        // sit at the copied positions.
        field.setValue(txnDateTime.toString());

        return (ColumnMapIfc.SUCCESS);
    }
}
