package oracle.retail.stores.exportfile.rtlog.fieldmappers;

import java.math.BigDecimal;

import oracle.retail.stores.common.utility.BigDecimalConstants;
import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.formater.FieldFormatIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;
import oracle.retail.stores.exportfile.mapper.ColumnMapIfc;
import oracle.retail.stores.exportfile.mapper.EntityMapperIfc;
import oracle.retail.stores.exportfile.mapper.FieldMapperIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogMappingResultIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogRecordFormatConstantsIfc;
import oracle.retail.stores.persistence.utility.ARTSDatabaseIfc;
import oracle.retail.stores.xmlreplication.extractor.ReplicationExportException;
import oracle.retail.stores.xmlreplication.result.EntityIfc;
import oracle.retail.stores.xmlreplication.result.Row;

import org.apache.log4j.Logger;

/**
 * <b>TaxAmountMapper.java</b><br><br>
 *
 * This Field Mapper accumulates TAX line item amounts in the tax field.  It also
 * sets the TaxableIndicator value for TransactionItem record of the current row entity.
 *
 */

// ---------------------------------------------------------------------
/**
 *    Accumulates TAX line item amounts in the tax field.  It also
 *    sets the TaxableIndicator value for TransactionItem record of the
 *    current row entity.
 */
public class TaxAmountMapper extends DiscountAmountMapper
implements FieldMapperIfc, RTLogRecordFormatConstantsIfc, ARTSDatabaseIfc
{

    /** Logger */
    protected static final Logger logger = Logger.getLogger( TaxAmountMapper.class );

    // ---------------------------------------------------------------------
    /**
     *    calculates a TAX value on the Record Format and transfers
     *    the value to the Field Format that is declared in the mapping
     *    configurations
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
        // Every failure below, including a bad number in the column or the current field, is
        // logged and rethrown as ExportFileException, so one bad tax row stops this record.
        try
        {
            BigDecimal amt;
            // Stays zero when tax is included in the price, so such a record is later marked not
            // exportable.
            BigDecimal currentAmt = BigDecimalConstants.ZERO_AMOUNT;
            String amts;

            // Tax is not included in the price so we need to do some processing
            String taxIncluded = row.getFieldValueAsString( "FL_TX_INC" );
            // Only the exact string "1" counts as tax included; any other flag value adds this
            // row's amount to the running total.
            if ( ! taxIncluded.equals( "1" ) )
            {
                // Get the current value in the record format.  We need
                //    to get this again because it may have been updated from a
                //    previous iteration of the DetailTransIndicator element
                amts = field.getValue();
                // An empty field means no tax has been added yet for this record, so the total
                // starts from zero.
                if ( amts.length() == 0 )
                {
                    amts = "0.0000";
                }
                currentAmt = new BigDecimal( amts );

                // If the current value is negative, we need to incorporate that
                //    into our calculations since we are always working with positive
                //    values.
                FieldFormatIfc qtySignField = record.getFieldFormat( "TaxSign" );
                // The field holds only the magnitude and TaxSign holds the direction, so the
                // signed total is rebuilt before adding. Example: field "5.0000" with sign N and
                // column "3" gives -5 + 3 = -2.
                if ( qtySignField.getValue().equals( "N" ) )
                {
                    currentAmt = currentAmt.negate();
                }

                amt = new BigDecimal( columnValue );
                // setScale(4) with no rounding mode throws ArithmeticException if the column has
                // more than four decimals; "1.25" becomes 1.2500.
                currentAmt = currentAmt.add( amt ).setScale(4);

                // If the sum is now negative, we need to set the sign flag and the
                //    current value needs to be positive
                if ( currentAmt.signum() < 0 )
                {
                    // After this step the field is never negative; the sign lives only in TaxSign.
                    // Continuing the example, -2 is stored as "2.0000" with N.
                    qtySignField.setValue( "N" );
                    currentAmt = currentAmt.abs();
                }
                else
                {
                    qtySignField.setValue( "P" );
                }
                field.setValue( currentAmt.abs().toString() );
            }

            // A zero running total, whether tax is included or amounts cancel out, suppresses the
            // record; a non-zero total re-enables it on each call.
            if ( currentAmt.signum() == 0 )
            {
                record.setExportable( false );
            }
            else
            {
                record.setExportable( true );
            }

            /**
             * We should not export a transaction where the sold item or the
             * service is not taxable.
             */
            if ( !((RTLogMappingResultIfc)entityMapper.getResults()).isTransactionSupportsItemAndTax() )
            {
                // This check runs last so that it overrides the exportable flag set from the
                // amount.
                record.setExportable( false );
            }

	      // Now that we are done with the Tax values, set the
	      // TaxableIndicator field of the current TransactionItem.
            mapTaxableIndicator( row, field, record, entityMapper );

        }
        catch (Exception e)
        {
            String message = "Error accumulating the tax amount.";
            logger.error(message, e);
            throw new ExportFileException(message, e);
        }

        // Returns SUCCESS on every successful path.
        return ColumnMapIfc.SUCCESS;
    }

    // ---------------------------------------------------------------------
    /**
     *    sets the TaxableIndicator value for the TransactionItem to
     *    reflect N or Y
     *    @param row       top row of the xml document
     *    @param field     field to be populated based on result of map
     *    @param record    entire record used for reference only
     *    @param entityMapper is entity mapper
     *    @exception ExportFileException thrown if error during mapping
     */
    protected void mapTaxableIndicator( Row row, FieldFormatIfc field,
            RecordFormatIfc record, EntityMapperIfc entityMapper ) throws ExportFileException
    {
        // The TransactionItem record and it's Fields that are getting
        // populated for this mapper are part of the parent (working)
        // record.
        RecordFormatIfc workingItemRecordFormat =
            getItemRecordFormat( row, entityMapper.getResults() );

        // Check the total tax amount to determine if the
        //   sold item is taxable.
        BigDecimal totalTaxAmount = BigDecimalConstants.ZERO_AMOUNT;
        try
        {
            // The cast fails if the column is not held as a BigDecimal; a null value would fail at
            // signum below.
            totalTaxAmount =
                (BigDecimal) row.getFieldValue( "MO_TX_RTN_SLS_TOT" );
        }
        catch ( ReplicationExportException e )
        {
            throw new ExportFileException( e.getMessage(), e );
        }

        FieldFormatIfc taxableIndicatorField =
            workingItemRecordFormat.getFieldFormat( "TaxableIndicator" );

        // Compared with signum, so a zero amount at any scale (0, 0.0000) yields N, and a negative
        // amount yields Y.
        if ( totalTaxAmount.signum() != 0 )
        {
            // There is an amount of tax so this item
            // must be taxable.
            taxableIndicatorField.setValue( "Y" );
        }
        else
        {
            // TAX is not there so this item must not be taxable.
            taxableIndicatorField.setValue( "N" );
        }
    }

}
