package oracle.retail.stores.exportfile.rtlog.fieldmappers;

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
 * The <code>ForeignTenderAmountMapper</code> class converts only if the provided value
 * has a non-zero value.  
 * <p>
 * When the value is zero, do not set the value.
 *
 */
public class ForeignTenderAmountMapper extends FieldMapper implements FieldMapperIfc 
{

    /**
     * The <code>map</code> method sets the column value as a decimal field value if the
     * provided column has a non-zero value.
     * <p/>
     * The results returned by the method indicates the action to take.
     * 
     * @param columnValue column value 
     * @param row row
     * @param columnMap column map
     * @param field field formatter
     * @param record record formatter
     * @param entity entity being mapped
     * @param entityMapper entity mapper
     * @return next field indicator
     * @throws ExportFileException
     */
    @Override
    public int map(String columnValue, 
            Row row, 
            ColumnMapIfc columnMap,
            FieldFormatIfc field, 
            RecordFormatIfc record, 
            EntityIfc entity,
            EntityMapperIfc entityMapper) 
    throws ExportFileException
    {
        // A null or non-numeric column value throws here; the decimal constructor accepts no empty
        // input.
        BigDecimal fcAmt = new BigDecimal(columnValue);
        // When the amount is zero, the field keeps its configured type, length and any existing
        // value.
        if (fcAmt.signum() != 0)
        {
            field.setType(FieldFormatIfc.TYPE_IMPLIED_DECIMAL);
            field.setDecimalLength(4);
            field.setLength(26);
            // The amount is written in BigDecimal's plain string form at its stored scale; no
            // rounding to four decimal places is done here.
            field.setValue(fcAmt.toString());
        }
        
        return ColumnMapIfc.SUCCESS;
    }
}
