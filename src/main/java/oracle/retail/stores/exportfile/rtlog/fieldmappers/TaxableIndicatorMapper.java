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

/**
 * <b>TaxableIndicatorMapper.java</b><br><br>
 *
 * This Field Mapper sets the value for the TaxableIndicator Field Format.
 *
 */

// ---------------------------------------------------------------------
/**
 *    Sets the value for the TaxableIndicator Field Format.
 */
public class TaxableIndicatorMapper extends FieldMapper
implements FieldMapperIfc, RTLogRecordFormatConstantsIfc, ARTSDatabaseIfc
{

    // ---------------------------------------------------------------------
    /**
     *    Sets the TaxableIndicator Field Format value.
     *    @param columnValue      value of the column from the row
     *    @param row       top row of the xml document
     *    @param columnMap maps the columns to fields
     *    @param field     field to be populated based on result of map
     *    @param record    entire record used for reference only
     *    @param entity  entity that is being populated
     *    @param entityMapper is entity mapper
     *    @return identifies further steps taken by the process of extraction.
     *    @exception ExportFileException thrown if error during mapping
     */
    @Override
    public int map(String columnValue, Row row, ColumnMapIfc columnMap,
            FieldFormatIfc field, RecordFormatIfc record, EntityIfc entity,
            EntityMapperIfc entityMapper) throws ExportFileException
    {
        // Throws NumberFormatException on an empty or non-numeric column; this mapper does not
        // catch it.
        BigDecimal totalTaxAmount =
            new BigDecimal( columnValue );

        // Only zero maps to N; refunds with negative tax are still marked taxable.
        if ( totalTaxAmount.signum() != 0 )
        {
            // There is an amount of tax so this item
            // must be taxable.
            field.setValue( "Y" );
        }
        else
        {
            // TAX is not there so this item must not be taxable.
            field.setValue( "N" );
        }
        // Returns SUCCESS for every column value that parses as a number.
        return ColumnMapIfc.SUCCESS;
    }
}
