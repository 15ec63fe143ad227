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
import oracle.retail.stores.xmlreplication.result.EntityIfc;
import oracle.retail.stores.xmlreplication.result.Row;
import oracle.retail.stores.xmlreplication.result.TableIfc;

import org.apache.log4j.Logger;

/**
 * Mapper for the Temporary Price Change Discount Amount.
 * <p>
 */
public class TemporaryPriceChangeDiscountAmountMapper extends DiscountAmountMapper
implements FieldMapperIfc, RTLogRecordFormatConstantsIfc, ARTSDatabaseIfc
{
    /** Logger */
    protected static final Logger logger = Logger.getLogger( TemporaryPriceChangeDiscountAmountMapper.class );

    /**
     * Stores the discount amount and sets the original unit retail of the working item.
     * <p>
     * @param columnValue      value of the column from the row
     * @param row       top row of the xml document
     * @param columnMap maps the columns to fields
     * @param field     field to be populated based on result of map
     * @param record    entire record used for reference only
     * @param entity  entity that is being populated
     * @param entityMapper is entity mapper
     * @return identifies further steps taken by the process of extraction.
     * @throws ExportFileException In case the mapping failed
     */
    @Override
    public int map( String columnValue, Row row, ColumnMapIfc columnMap,
                    FieldFormatIfc field, RecordFormatIfc record, EntityIfc entity,
                    EntityMapperIfc entityMapper ) throws ExportFileException
    {
        // The TransactionItem record and it's Fields that are getting
        // populated for this mapper are part of the parent (working)
        // record.
        RecordFormatIfc workingItemRecordFormat =
            getItemRecordFormat( row, entityMapper.getResults() );

        // When no working item record is found, only this field is set and the original unit
        // retail is left unchanged.
        if ( workingItemRecordFormat != null )
        {
            // If the working item is not null set the item original price
            RecordFormatIfc itemRecord = workingItemRecordFormat;
            // The item id read from the working record is the key used to look up the retail row
            // below.
            String itemId = itemRecord.getFieldFormat( "Item" ).getValue();

            // Get the original price from the original item record
            BigDecimal originalPrice = getOriginalUnitRetail( itemId, row, entity );

            // Set the value
            if ( originalPrice != null )
            {
                // Written only when the lookup found a price; otherwise the item keeps whatever
                // value it had.
                FieldFormatIfc originalUnitRetail = itemRecord.getFieldFormat( "OriginalUnitRetail" );
                originalUnitRetail.setValue( originalPrice.toString() );
            }
        }
        // The column value is copied as is, with no sign or scale handling.
        field.setValue( columnValue );
        return ColumnMapIfc.SUCCESS;
    }

    /**
     * Gets the original unit retail price of the item from the AS_ITM_RTL_STR table.
     * <p>
     * @param itemNumber The item number of the item to find
     * @param row The row at hand
     * @param entity The entity of the row at hand
     * @return BigDecimal which represents the original price, or null if it can't be found.
     * @throws ExportFileException In case the mapping failed
     */
    protected BigDecimal getOriginalUnitRetail( String itemNumber, Row row, EntityIfc entity )
    throws ExportFileException
    {
        // Stays null when no row matches or any step fails, which tells the caller to leave the
        // field unchanged.
        BigDecimal amount = null;
        try
        {
            TableIfc table = entity.getTable( "AS_ITM_RTL_STR" );
            // If several rows match, only the first is used.
            Row[] rows = findRowWhere( table, "ID_ITM", itemNumber );
            if ( rows.length > 0 )
            {
                // Assume only one row matches the item
                Row itemRow = rows[0];
                // A null price or a price with more than four decimals throws here or at setScale,
                // which is caught below and yields null.
                amount = (BigDecimal)itemRow.getFieldValue( "RP_PR_SLS" );

                // Make sure this value is positive
                amount = amount.abs();

                // Make sure this value is set to the correct precision of 4
                amount = amount.setScale(4);
            }
        }
        catch ( Exception e )
        {
            String message = "Failed to map the Item Original Price.";
            // Failures are only logged as warnings so that a missing price does not stop the
            // export.
            logger.warn(message, e);
        }
        return amount;
    }
}
