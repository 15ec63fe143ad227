package oracle.retail.stores.exportfile.rtlog.fieldmappers;

import java.math.BigDecimal;
import java.util.Collection;

import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.formater.FieldFormatIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;
import oracle.retail.stores.exportfile.mapper.ColumnMapIfc;
import oracle.retail.stores.exportfile.mapper.EntityMapperIfc;
import oracle.retail.stores.exportfile.mapper.FieldMapper;
import oracle.retail.stores.exportfile.mapper.FieldMapperIfc;
import oracle.retail.stores.exportfile.mapper.MappingResultIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogMappingResultIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogRecordFormatConstantsIfc;
import oracle.retail.stores.persistence.utility.ARTSDatabaseIfc;
import oracle.retail.stores.xmlreplication.extractor.ReplicationExportException;
import oracle.retail.stores.xmlreplication.result.EntityIfc;
import oracle.retail.stores.xmlreplication.result.Row;

/**
 * This class maps the discount amount for the discount record format.
 */
public class DiscountAmountMapper extends FieldMapper implements FieldMapperIfc, RTLogRecordFormatConstantsIfc, ARTSDatabaseIfc
{

    /**
     * Initializes the Discount Amount.
     * If the discount is a price override, the reason code will be mapped to the item record format
     * and the discount record is not exported.
     * &nbsp; EntityMapperIfc methods can be used to retrieve alternative mapper and encryption adapters.
     * 
     * @param columnValue value of database column
     * @param row tuple of database columns
     * @param columnMap the column map
     * @param field the field to set
     * @param record The record
     * @param entity this entity
     * @param entityMapper the entity mapper for this field mapper
     * @return SUCCESS for all discounts.
     * @exception ExportFileException can be thrown during the mapping
     * @see oracle.retail.stores.exportfile.mapper.FieldMapperIfc
     */
    @Override
    public int map(String columnValue, Row row, ColumnMapIfc columnMap,
            FieldFormatIfc field, RecordFormatIfc record,
            EntityIfc entity,
            EntityMapperIfc entityMapper)
    throws ExportFileException
    {

        // A method code of "0" marks a price override; such rows never produce a discount record
        // of their own.
        if ( isPriceOverride( row ) )
        {
            // This must run before the record is marked non-exportable, since it reads
            // DiscountType from this record and copies it onto the matching item record's
            // OverrideReason.
            mapReasonCodeWhenPriceOverride( row, record, entityMapper.getResults() );
            // Set exportable to false
            record.setExportable( false );
        }
        else
        {
            // columnValue must parse as a decimal; null or a non-numeric string makes the
            // constructor throw before any field is set.
            BigDecimal unitDiscountAmount = new BigDecimal( columnValue );
            int discountMethod = getDiscountMethod( row );
            // Method 2 leaves the amount as it is apart from the sign; every other method is
            // treated as a line total and spread over the quantity.
            if ( discountMethod != 2)
            {
                // For discount methods other than 2, convert the line item discount
                //  to a unit discount by dividing by the item quantity.
                BigDecimal itemQuantity = new BigDecimal( record.getFieldFormat("Quantity").getValue() );
                // Four decimal places, rounding half up; for example 10.00 over a quantity of 3
                // gives 3.3333. A Quantity of zero makes divide throw ArithmeticException, and the
                // Quantity field has to be filled in before this mapper runs.
                unitDiscountAmount = unitDiscountAmount.divide( itemQuantity, 4, BigDecimal.ROUND_HALF_UP ).abs();
            }
            // The exported discount is always non-negative, whatever the method or the sign of the
            // stored value.
            field.setValue( unitDiscountAmount.abs().toString() );
        }
        // The same result is returned whether or not the record stays exportable.
        return ColumnMapIfc.SUCCESS;
    }

    /**
     * Return the Discount Method of the row.
     *
     * @param row the row containing the discount method field
     * @return the discount method.
     */
    protected int getDiscountMethod( Row row ) throws ExportFileException
    {
        int discountMethod = 0;
        try
        {
            // A missing or non-numeric CD_MTH_PRDV value throws NumberFormatException, which is
            // not caught here, so it leaves unwrapped.
            discountMethod = Integer.parseInt( row.getFieldValueAsString( "CD_MTH_PRDV" ) );
        }
        catch ( ReplicationExportException e )
        {
            throw new ExportFileException( "Could get discount method type." ,e); 
        }
        return discountMethod;
    }
    
    
    /**
     * Returns true if the Discount Amount is a price override.
     * 
     * @param row the row containing the discount method field
     * @return true if the Discount Amount is a price override.
     */ 
    protected boolean isPriceOverride( Row row ) throws ExportFileException
    {
        boolean isPriceOverride = false;
        
        try
        {
            String discountMethod = row.getFieldValueAsString( "CD_MTH_PRDV" );
            // Only the exact string "0" counts; a value such as "00" or " 0" does not.
            if ( discountMethod.equals("0") )
            {
                isPriceOverride = true;
            }
        }
        catch ( ReplicationExportException e )
        {
            String message = "Failed mapping the Discount Amount. Failure retrieving the field CD_MTH_PRDV";
            throw new ExportFileException( message, e); 
        }
        
        return isPriceOverride;
    }
    
    
    /**
     * When a price override occurs, a discount type is created in the discount export record.
     * In context of the item record, the discount code indicates the override reason. This method
     * maps the discount code from this discount record to the item record.
     * 
     * @param row the row containing the line item field
     * @param record the discount record format
     * @param result the results from the entity mapper
     */
    protected void mapReasonCodeWhenPriceOverride( Row row, 
                                                    RecordFormatIfc record,
                                                    MappingResultIfc result )  throws ExportFileException
    {
        //mapping this reason code to the item level.
        RecordFormatIfc workingItemRecordFormat = getItemRecordFormat( row, result );
        
        // When there are no item records, nothing is copied and the override is dropped without
        // any error.
        if (workingItemRecordFormat != null)
        {
            FieldFormatIfc overrideReason = workingItemRecordFormat.getFieldFormat( "OverrideReason" );
            String overrideReasonCode = record.getFieldFormat( "DiscountType" ).getValue();
            overrideReason.setValue( overrideReasonCode );
        }
    }
    
    
    /**
     * Determines the current item record and returns it.
     * 
     * @param row the row containing the line item field
     * @param result the results from the entity mapper
     * @return the item record format
     * @throws ExportFileException
     */
    protected RecordFormatIfc getItemRecordFormat( Row row, MappingResultIfc result ) throws ExportFileException
    {
        // The cast assumes the mapping result is the RTLog implementation; any other result type
        // throws ClassCastException.
        Collection<RecordFormatIfc> itemRecords = ((RTLogMappingResultIfc)result).getItemRecords();
        
        //get the current item record
        int index = 0;
        RecordFormatIfc workingItemRecordFormat = null;
        try
        {
            // AI_LN_ITM is matched against the item's position in the collection, counting from
            // zero, so the order of items has to follow line item numbers.
            int lineItem = -1;
            lineItem = Integer.parseInt( row.getFieldValueAsString( "AI_LN_ITM" ) );
            //find the current item record; the last one is used if none matches
            for (RecordFormatIfc itemRecord : itemRecords)
            {
                workingItemRecordFormat = itemRecord;
                // If no position matches, the loop finishes on the last record, so a line number
                // past the end resolves to the final item and not to null.
                if ( lineItem == index++ )
                {
                    break;
                }
            }
        }
        catch ( Exception e )
        {
            String message = "Unable to find the current item.";
            logger.warn( message, e );
            // Only the cause is kept, so a failure that has no cause, such as a
            // NumberFormatException, is rethrown without it.
            throw new ExportFileException( message, e.getCause() );
        }
        return workingItemRecordFormat;
    }
}
