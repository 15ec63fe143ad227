/*
 * Writes the absolute value of the sum of the row's MO_VAT_LN_ITM_RTN and MO_TAX_INC_LN_ITM_RTN
 * columns into the field, ignoring both columnValue and the FL_TX_INC flag.
 */
package oracle.retail.stores.exportfile.rtlog.fieldmappers;

import java.math.BigDecimal;

import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.formater.FieldFormatIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;
import oracle.retail.stores.exportfile.mapper.ColumnMapIfc;
import oracle.retail.stores.exportfile.mapper.EntityMapperIfc;
import oracle.retail.stores.exportfile.mapper.FieldMapperIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogRecordFormatConstantsIfc;
import oracle.retail.stores.persistence.utility.ARTSDatabaseIfc;
import oracle.retail.stores.xmlreplication.extractor.ReplicationExportException;
import oracle.retail.stores.xmlreplication.result.EntityIfc;
import oracle.retail.stores.xmlreplication.result.Row;

import org.apache.log4j.Logger;

public class ItemTotalTaxAmountMapper extends DiscountAmountMapper implements FieldMapperIfc, RTLogRecordFormatConstantsIfc, ARTSDatabaseIfc
{
    
    protected static final Logger     logger      = Logger.getLogger( ItemTotalTaxAmountMapper.class );
    
    @Override
    public int map( String columnValue, Row row, ColumnMapIfc columnMap, FieldFormatIfc field, RecordFormatIfc record, EntityIfc entity, EntityMapperIfc entityMapper) throws ExportFileException
    {
        BigDecimal amount = null;
        try
        {
            amount = ( BigDecimal ) row.getFieldValue( "MO_VAT_LN_ITM_RTN" );
            // Both columns are always added: 1.20 and 0.00 give 1.20, and -1.20 and 0.00 give
            // -1.20 before abs() is applied.
            amount = amount.add( ( BigDecimal ) row.getFieldValue( "MO_TAX_INC_LN_ITM_RTN" ));
        }
        catch( ReplicationExportException e )
        {
            throw new ExportFileException( e.getMessage(), e );
        }
        // A zero total is still written, and a negative sum loses its sign because no sign field
        // is set here; -1.20 becomes "1.20".
        field.setValue( amount.abs().toString() );

        return ColumnMapIfc.SUCCESS;
    }

}
