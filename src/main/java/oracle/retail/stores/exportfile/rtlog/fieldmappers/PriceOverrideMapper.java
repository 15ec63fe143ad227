package oracle.retail.stores.exportfile.rtlog.fieldmappers;

import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.formater.FieldFormatIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;
import oracle.retail.stores.exportfile.mapper.ColumnMapIfc;
import oracle.retail.stores.exportfile.mapper.EntityMapperIfc;
import oracle.retail.stores.exportfile.mapper.FieldMapperIfc;
import oracle.retail.stores.exportfile.mapper.MappingResultIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogRecordFormatConstantsIfc;
import oracle.retail.stores.persistence.utility.ARTSDatabaseIfc;
import oracle.retail.stores.xmlreplication.extractor.ReplicationExportException;
import oracle.retail.stores.xmlreplication.result.EntityIfc;
import oracle.retail.stores.xmlreplication.result.Row;

/**
 * Purpose of this class is to provide the information in a transaction line item when Price Override is applied.
 */
public class PriceOverrideMapper extends DiscountAmountMapper
                                    implements FieldMapperIfc, RTLogRecordFormatConstantsIfc, ARTSDatabaseIfc
{


    public PriceOverrideMapper()
     {
         super();
     }

    /**
     * This is the method that determines the original price of the item
     * and override reason and puts it in the fields <b>OriginalUnitRetail</b>
     * &  <b>OverrideReason</b> respectively.
     * @param columnValue
     * @param row
     * @param columnMap
     * @param field
     * @param record
     * @param entity
     * @param entityMapper
     * @return int
     * @throws ExportFileException
     */
    @Override
    public int map(String columnValue, Row row,
            ColumnMapIfc columnMap, FieldFormatIfc field,
            RecordFormatIfc record, EntityIfc entity,
            EntityMapperIfc entityMapper) throws ExportFileException
    {
        // Always returns SUCCESS. The mapped field is not set; the values go onto the working item
        // record instead.
        setFieldsWhenPriceOverride(row,record,entity,entityMapper.getResults());
        return ColumnMapIfc.SUCCESS;
    }


     /**
     * Sets the original unit retail and override reason on the working item record.
     * @param  row
     * @param  record
     * @param  entity
     * @param  result
     * @exception  ExportFileException
     */
    protected void setFieldsWhenPriceOverride(Row row,RecordFormatIfc record, EntityIfc entity, MappingResultIfc result) throws ExportFileException
    {
        // If the row has no working item record, nothing is set.
        RecordFormatIfc workingItemRecordFormat = getItemRecordFormat(row,result);
        if(workingItemRecordFormat != null)
        {
            FieldFormatIfc originalUnitRetail = workingItemRecordFormat.getFieldFormat("OriginalUnitRetail");
            FieldFormatIfc overrideReason = workingItemRecordFormat.getFieldFormat("OverrideReason");

            // An unknown reason code throws before setValue runs, so neither field is changed.
            overrideReason.setValue(getDiscountOverrideReason(row));
            String itemNumber = getItemNumber(workingItemRecordFormat);
            // getOriginalAmount always returns "", so OriginalUnitRetail is set empty.
            // getItemNumber throws for item types other than ITEM and NMITEM.
            originalUnitRetail.setValue(getOriginalAmount(itemNumber,row,entity));
        }
    }

    /**
     * This method is used to return the override reason
     * Possible codes are as follows -
     * AP -- Approved Price Override
     * CP  -- Competitor Matched Override
     * D   -- Damaged Item Override
     * MS  -- Manager Special Override
     * MANUAL -- Manual Price Entry
     * @param      row
     * @return     String the Override Reason
     */
    protected String getDiscountOverrideReason(Row row)
        throws ExportFileException
    {
        String overrideReasonCode ="";

        try {
            String r =
                (String)row.getFieldValue("RC_MDFR_RT_PRC");

            // The value must be a String holding integer text. A null or non-numeric value throws
            // NumberFormatException, and a non-String value throws ClassCastException.
            int reasonCode = new Integer(r).intValue();

            switch (reasonCode)
            {
                case 1:
                    overrideReasonCode = "AP";
                    break;
                case 2:
                    overrideReasonCode = "CP";
                    break;
                case 3:
                    overrideReasonCode = "D";
                    break;
                case 4:
                    overrideReasonCode = "MS";
                    break;
                case 5:
                    overrideReasonCode = "MANUAL";
                    break;
                // Any code outside 1 to 5 is logged and rejected.
                default:
                    {
                        String message = "Invalid Price Override Reason Code";
                        logger.warn(message);
                        throw new ExportFileException(message);
                    }
            }
        }
        catch(ReplicationExportException e)
        {
            // Read failures are wrapped so callers only see ExportFileException.
            throw new ExportFileException("Failed Mapping Price Override Reason Code", e);
        }
        return overrideReasonCode;
    }

    /**
     * Obsolete; logs a warning and always returns an empty original amount.
     * @param itemNumber for which the original price has to be found
     * @param      row
     * @param      entity
     * @return String an empty string
     * @exception  ExportFileException
     */
    public String getOriginalAmount(String itemNumber,
                                      Row row, EntityIfc entity)
                                       throws ExportFileException
    {
        String originalAmount = "";
        logger.warn("Obsolete method");
        return originalAmount;
    }

    /**
     * The method to return the item number.
     * <br>
     * In case of Non Merchandise Item it will be Non Merchandise item Code
     * and in case of a Merchandise item the Item Code.
     * @param workingItemRecordFormat
     * @return string representing the Item Code for the item selected.
     * @throws ExportFileException
     */
    protected String getItemNumber(RecordFormatIfc workingItemRecordFormat)
        throws ExportFileException
    {
        String itemNumber = "";
        String itemType = null;

        try {
            itemType =
                workingItemRecordFormat.getFieldFormat("ItemType").getValue();
        }
        catch(ExportFileException e) {
            // The message is replaced, but the original exception is kept as the cause.
            String message = "Failed mapping an item with Price Override";
            throw new ExportFileException(message, e);
        }


        if(itemType.equals("ITEM")) {
            itemNumber = workingItemRecordFormat.getFieldFormat("Item").getValue();
        }
        else if(itemType.equals("NMITEM"))
        {
            itemNumber = workingItemRecordFormat.getFieldFormat("NonMerchandiceItem").getValue();
        }
        else
        {
            // Only ITEM and NMITEM are accepted; any other item type fails the mapping.
            String message = "Failed mapping an item with Price Override. Invalid Item Type.";
            throw new ExportFileException(message);
        }
       return itemNumber;
    }

}
