package oracle.retail.stores.exportfile.rtlog.fieldmappers;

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

import org.apache.log4j.Logger;

/**
 * This class copies the item quantity form the item record to the discount set quantity for the
 * discount record format.
 */
public class DiscountItemQuantityMapper extends DiscountAmountMapper implements FieldMapperIfc, RTLogRecordFormatConstantsIfc, ARTSDatabaseIfc
{

    /** logger */
    protected static final Logger logger = Logger.getLogger(DiscountItemQuantityMapper.class);
    
    /**
     * This method copies the item quantity form the item record to the discount set quantity for the
     * discount record format.
     * 
     * @param columnValue value of database column
     * @param row tuple of database columns
     * @param columnMap the column map
     * @param field the field to set
     * @param record The record
     * @param entity this entity
     * @param entityMapper the entity mapper for this field mapper
     * @return SUCCESS as this field mapper completed.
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
        try
        {
            // This reuses the parent's item lookup, so the same positional match and last-item
            // fallback apply here.
            RecordFormatIfc workingItemRecordFormat = 
                    getItemRecordFormat( row, entityMapper.getResults() ) ;
        
            if (workingItemRecordFormat != null)
            {
                FieldFormatIfc quantitySign = workingItemRecordFormat.getFieldFormat( "QuantitySign" );
                FieldFormatIfc discountQuantitySign = record.getFieldFormat( "QuantitySign" );
                // The sign is copied separately from the quantity so that the discount record
                // keeps the item's direction.
                discountQuantitySign.setValue(quantitySign.getValue());

                FieldFormatIfc quantity = workingItemRecordFormat.getFieldFormat( "Quantity" );
                FieldFormatIfc discountQuantity = record.getFieldFormat( "Quantity" );
                discountQuantity.setValue(quantity.getValue());
                
                FieldFormatIfc uomQuantity = record.getFieldFormat( "UOMqty" );
                // UOMqty receives the plain item quantity; no unit-of-measure conversion is done
                // here.
                uomQuantity.setValue(quantity.getValue());
                
                
            }
        }
        catch ( Exception e )
        {
            String message = "Error mapping the item discount quantity.";
            logger.error( message, e );
            throw new ExportFileException( message ,e);
        }
        return ColumnMapIfc.SUCCESS;
    }
}
