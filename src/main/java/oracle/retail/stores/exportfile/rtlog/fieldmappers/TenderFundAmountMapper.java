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
 * <b>TenderFundAmountMapper.java</b><br><br>
 *
 * This Field Mapper sets the value of the tender fund amount Field Format
 * and the TenderSign Field Format.
 *
 */

// ---------------------------------------------------------------------
/**
 *    Sets the value of the tender fund amount Field Format as a positive
 *    amount and flags negative amounts in the TenderSign Field Format.
 */
public class TenderFundAmountMapper extends FieldMapper
implements FieldMapperIfc, RTLogRecordFormatConstantsIfc
{

    // ---------------------------------------------------------------------
    /**
     *    Updates the value of the tender fund amount Field Format and the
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
        // A non-numeric column throws NumberFormatException out of this method.
        BigDecimal fcAmt = new BigDecimal( columnValue );

        // The sign field is looked up only when it is needed, and it is never set to a positive
        // value here.
        if ( fcAmt.signum() < 0 )
        {
            FieldFormatIfc sign = record.getFieldFormat( "TenderSign" );
            sign.setValue( "N" );
        }

        // -20 is written as "20" with TenderSign N; a positive amount leaves the sign as it was.
        field.setValue( fcAmt.abs().toString() );

        // Returns SUCCESS whenever the amount parses.
        return ColumnMapIfc.SUCCESS;
    }

}
