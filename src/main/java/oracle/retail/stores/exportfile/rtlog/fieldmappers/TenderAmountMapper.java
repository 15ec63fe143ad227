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
import oracle.retail.stores.xmlreplication.result.EntityIfc;
import oracle.retail.stores.xmlreplication.result.Row;

/**
 * <b>TenderAmountMapper.java</b><br><br>
 *
 * This Field Mapper sets the value of the tender amount Field Format
 * and the TenderSign Field Format.
 *
 */

// ---------------------------------------------------------------------
/**
 *    Sets the value of the tender amount Field Format as a positive
 *    amount and flags negative amounts in the TenderSign Field Format.
 */
public class TenderAmountMapper extends FieldMapper implements FieldMapperIfc,
    RTLogRecordFormatConstantsIfc
{

    // ---------------------------------------------------------------------
    /**
     *    Updates the value of the tender amount Field Format and the
     *    TenderSign Field Format.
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
        // Throws NumberFormatException on an empty or non-numeric column, and this is not caught
        // here.
        BigDecimal amt = new BigDecimal(columnValue);
        FieldFormatIfc qtySignField = record.getFieldFormat( "TenderSign" );
        // TenderSign is set to N only for negative amounts and is never reset to P here, so it
        // keeps its previous or default value otherwise.
        if ( amt.signum() < 0 )
        {
            qtySignField.setValue( "N" );
        }

        // The field holds the magnitude only; -12.50 is written as "12.50" with sign N.
        amt = amt.abs();

        // Set the value back using just the amount
        field.setValue( amt.toString() );

        // Returns SUCCESS whenever the amount parses.
        return ColumnMapIfc.SUCCESS;
    }
}
