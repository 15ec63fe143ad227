/*
 * Writes the absolute value of one of two tax total columns of the row into the field, picking the
 * column by the row's FL_TX_INC flag; replication read errors are rethrown as ExportFileException.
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

/**
 * columnValue is not used; both amounts are read from the row by column name, and none of the
 * inherited DiscountAmountMapper helpers are called here.
 */
public class ItemShippingTotalTaxMapper extends DiscountAmountMapper implements FieldMapperIfc, RTLogRecordFormatConstantsIfc, ARTSDatabaseIfc
{
    
    protected static final Logger     logger      = Logger.getLogger( ItemShippingTotalTaxMapper.class );
    
    @Override
    public int map( String columnValue, Row row, ColumnMapIfc columnMap, FieldFormatIfc field, RecordFormatIfc record, EntityIfc entity, EntityMapperIfc entityMapper) throws ExportFileException
    {
        BigDecimal amount = null;
        try
        {
            String taxIncludedStr = row.getFieldValueAsString( "FL_TX_INC" );
            // Only the exact string "1" selects MO_TX_INC_RTN_SLS_TOT; any other flag value, such
            // as "0", falls through to MO_TX_RTN_SLS_TOT.
            if( taxIncludedStr.equals( "1" ))
            {
                amount = ( BigDecimal ) row.getFieldValue( "MO_TX_INC_RTN_SLS_TOT" );
            }
            else
            {
                amount = ( BigDecimal ) row.getFieldValue( "MO_TX_RTN_SLS_TOT" );
            }
        }
        catch( ReplicationExportException e )
        {
            throw new ExportFileException( e.getMessage(), e );
        }
        // The sign is dropped and the scale is kept, so a stored -3.50 is written as "3.50"; a
        // zero amount is still written rather than suppressing the record.
        field.setValue( amount.abs().toString() );

        return ColumnMapIfc.SUCCESS;
    }

}
