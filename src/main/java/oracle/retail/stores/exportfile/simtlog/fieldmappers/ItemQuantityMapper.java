/*
 * Writes the magnitude of the quantity column into the field, so a return quantity such as "-2.50"
 * is written as "2.50". The sign is dropped and the scale is kept.
 */
package oracle.retail.stores.exportfile.simtlog.fieldmappers;

import java.math.BigDecimal;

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
 * 
 * This class is responsible for setting the absolute item quantity value of
 * the SIMT file
 * 
 */
public class ItemQuantityMapper extends FieldMapper implements FieldMapperIfc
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

        // BigDecimal parses the text exactly and keeps its scale. A null value throws
        // NullPointerException and a non-numeric one throws NumberFormatException, and neither is
        // caught here.
        BigDecimal quantity = new BigDecimal(columnValue);
        // abs() keeps the scale, so "-3.000" becomes "3.000" and "-0" becomes "0".
        field.setValue(quantity.abs().toString());

        // Always reports success, and bad input surfaces only as the exceptions above.
        return (ColumnMapIfc.SUCCESS);
    }

}
