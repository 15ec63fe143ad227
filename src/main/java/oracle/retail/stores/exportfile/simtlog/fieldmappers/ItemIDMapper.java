/*
 * Copies the incoming column value unchanged into the item ID field. From flags on the current
 * line item row, it marks the whole output record as not exportable for tax-type items, voided
 * lines, service or store coupon items with no product hierarchy level, and layaway pickup rows.
 * Each test runs in turn, so several can apply, and none ever sets the record back to exportable.
 * Any failure while reading the row is logged and rethrown as an ExportFileException, and the
 * field is then left unset.
 */
package oracle.retail.stores.exportfile.simtlog.fieldmappers;

import oracle.retail.stores.domain.stock.ProductGroupConstantsIfc;
import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.formater.FieldFormatIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;
import oracle.retail.stores.exportfile.mapper.ColumnMapIfc;
import oracle.retail.stores.exportfile.mapper.EntityMapperIfc;
import oracle.retail.stores.exportfile.mapper.FieldMapper;
import oracle.retail.stores.exportfile.mapper.FieldMapperIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogRecordFormatConstantsIfc;
import oracle.retail.stores.persistence.utility.ARTSDatabaseIfc;
import oracle.retail.stores.xmlreplication.extractor.ReplicationExportException;
import oracle.retail.stores.xmlreplication.result.EntityIfc;
import oracle.retail.stores.xmlreplication.result.Row;

import org.apache.log4j.Logger;

public class ItemIDMapper extends FieldMapper implements FieldMapperIfc, RTLogRecordFormatConstantsIfc,
                ProductGroupConstantsIfc, ARTSDatabaseIfc
{

    /**
     * Shared by all instances and used only by the two error paths in map.
     */
    protected static final Logger logger = Logger.getLogger(ItemIDMapper.class);
    
    /**
     * 
     * Function: This class is responsible for 1. Setting the ItemID 2. Setting
     * the Exportable Flag 3. Setting the default record count to 1
     */

    /*
     * (non-Javadoc)
     * 
     * @see
     * oracle.retail.stores.exportfile.mapper.FieldMapperIfc#map(java.lang.String
     * , oracle.retail.stores.xmlreplication.result.Row,
     * oracle.retail.stores.exportfile.mapper.ColumnMapIfc,
     * oracle.retail.stores.exportfile.formater.FieldFormatIfc,
     * oracle.retail.stores.exportfile.formater.RecordFormatIfc,
     * oracle.retail.stores.xmlreplication.result.EntityIfc,
     * oracle.retail.stores.exportfile.mapper.EntityMapperIfc)
     */

    @Override
    public int map(String columnValue, Row currentRow, ColumnMapIfc columnMap, FieldFormatIfc field,
                    RecordFormatIfc record, EntityIfc entity, EntityMapperIfc entityMapper) throws ExportFileException
    {
        // The value is captured before the checks and written as-is, even when the record is made
        // non-exportable.
        String itemID = columnValue;

        try
        {
            // skip receipt tax records
            if (currentRow.getFieldValueAsString("TY_ITM").equals("2"))
            {
                record.setExportable(false);
            }

            // skip voided line items
            if (currentRow.getFieldValueAsString("FL_VD_LN_ITM").equals("1"))
            {
                // Independent of the tax check above, so a voided tax row is turned off twice with
                // the same effect.
                record.setExportable(false);
            }

            // skip undefined items
            String levelCode = currentRow.getFieldValueAsString("LU_HRC_MR_LV");

            // Products will never link to an Alteration or Undefined Hierarchy
            // Level in the StockItem table
            // Differentiate a non-product from an undefined product
            if (levelCode.equals("UNDF") == true || levelCode.equals("ALTR") == true || levelCode.equals("UNK") == true)
            {
                String type = currentRow.getFieldValueAsString("TY_ITM");
                // TY_ITM is parsed only for these level codes, and a non-numeric value throws
                // NumberFormatException, which the general handler below catches. Example: level
                // "UNK" with a type equal to SERVICE_ITEM_TYPE makes the record non-exportable,
                // while the same type with a real hierarchy level stays exportable.
                int itemType = Integer.parseInt(type);
                if (itemType == SERVICE_ITEM_TYPE)
                {
                    record.setExportable(false);
                }
                if (itemType == STORE_COUPON_ITEM_TYPE)
                {
                    record.setExportable(false);
                }
            }

            // skip Layaway pickup
            if (currentRow.getFieldValueAsString("FL_PCKP_CANCL_PRC").equals("1"))
            {
                record.setExportable(false);
            }
        }
        catch (ReplicationExportException e)
        {
            // Both handlers log and wrap with the same message, keeping the original exception as
            // the cause.
            String message = "Error mapping the item type.";
            logger.error(message, e);
            throw new ExportFileException(message, e);
        }
        catch (Exception e)
        {
            String message = "Error mapping the item type.";
            logger.error(message, e);
            throw new ExportFileException(message, e);
        }

        field.setValue(itemID);
        return (ColumnMapIfc.SUCCESS);
    }

}
