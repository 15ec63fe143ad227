/*
 * Exports a line's tax amount. It reads one of two tax total columns, chosen by FL_TX_INC, and
 * drops the record when that amount is zero; otherwise it writes the absolute value and marks a
 * negative amount through the TaxAmountSign field. It then sets TaxableIndicator on the related
 * item record, found through the inherited getItemRecordFormat, to "Y" or "N" depending on whether
 * the same column is non-zero. Replication read errors are rethrown as ExportFileException.
 */
package oracle.retail.stores.exportfile.rtlog.fieldmappers;

import java.math.BigDecimal;

import oracle.retail.stores.common.utility.BigDecimalConstants;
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

public class ItemTaxAmountMapper extends DiscountAmountMapper implements FieldMapperIfc, RTLogRecordFormatConstantsIfc, ARTSDatabaseIfc
{
    
    protected static final Logger     logger      = Logger.getLogger( ItemTaxAmountMapper.class );
    
    @Override
    public int map( String columnValue, Row row, ColumnMapIfc columnMap, FieldFormatIfc field, RecordFormatIfc record, EntityIfc entity, EntityMapperIfc entityMapper) throws ExportFileException
    {
        BigDecimal amount = null;
        // Starts true and becomes false only when FL_TX_INC is "1"; mapTaxableIndicator uses it to
        // read again the same column chosen here.
        boolean taxExclusive = true;
        try
        {
            String taxIncludedStr = row.getFieldValueAsString("FL_TX_INC");
            if( taxIncludedStr.equals( "1" ))
            {
                taxExclusive = false;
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
        
        // signum ignores scale, so 0.00 also counts as zero and drops the whole record instead of
        // writing a zero amount.
        if( amount.signum() == 0 )
        {
            record.setExportable( false );
        }
        else
        {           
           // The sign is passed on before abs() discards it: for -1.25, TaxAmountSign becomes "N"
           // and the field gets "1.25".
           setTaxSignValue( amount.signum(), record );
           field.setValue( amount.abs().toString() );
        }
        // Runs for zero amounts as well, so the item record's TaxableIndicator is set even when
        // this tax record is suppressed.
        mapTaxableIndicator( row, entityMapper, taxExclusive );

        return ColumnMapIfc.SUCCESS;
    }
    
    /**
     * This sets the <code>TaxableIndicator</code> field.
     * 
     * @param row
     * @param entityMapper
     * @param taxExclusive
     * @throws ExportFileException mapping exception
     */
    protected void mapTaxableIndicator( Row row, EntityMapperIfc entityMapper, boolean taxExclusive ) throws ExportFileException
    {
        // The indicator is written to the item record that getItemRecordFormat finds for this row
        // in the mapping results, not to the tax record being mapped.
        RecordFormatIfc workingItemRecordFormat = getItemRecordFormat( row, entityMapper.getResults() );
        
        BigDecimal totalTaxAmount = BigDecimalConstants.ZERO_AMOUNT;
        // determine whether item has tax or not.
        try
        {
            // Reads the same column that map chose, so a non-zero tax there gives "Y" and a zero
            // tax, at any scale, gives "N".
            if( taxExclusive )
            {
                
                totalTaxAmount = ( BigDecimal ) row.getFieldValue( "MO_TX_RTN_SLS_TOT" );
            }
            else
            {
                totalTaxAmount = ( BigDecimal ) row.getFieldValue( "MO_TX_INC_RTN_SLS_TOT" );
            }
        }
        catch( ReplicationExportException e )
        {
            throw new ExportFileException( e.getMessage(), e );
        }
        
        FieldFormatIfc taxableIndicatorField = workingItemRecordFormat.getFieldFormat( "TaxableIndicator" );
        if( totalTaxAmount.signum() != 0 )
        {
            taxableIndicatorField.setValue( "Y" );
        }
        else
        {
            taxableIndicatorField.setValue( "N" );
        }
    }
    
    /**
     * Only touches TaxAmountSign for negative values; for zero or positive amounts the sign field
     * keeps whatever value the record format already holds.
     */
    protected void setTaxSignValue( int signum, RecordFormatIfc record ) throws ExportFileException
    {
        if( signum < 0 ){
            FieldFormatIfc taxSign = record.getFieldFormat( "TaxAmountSign" );
            taxSign.setValue( "N" );
        }
    }

}
