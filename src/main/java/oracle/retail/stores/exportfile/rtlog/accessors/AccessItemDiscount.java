package oracle.retail.stores.exportfile.rtlog.accessors;

import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.MappingObjectFactoryContainer;
import oracle.retail.stores.exportfile.formater.RecordFormatCatalogIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;
import oracle.retail.stores.exportfile.mapper.AbstractAccessor;
import oracle.retail.stores.exportfile.mapper.AccessorIfc;
import oracle.retail.stores.exportfile.mapper.MappingResultIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogItemContainedRecordsIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogMappingResultIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogRecordFormatConstantsIfc;
import oracle.retail.stores.persistence.utility.ARTSDatabaseIfc;
import oracle.retail.stores.xmlreplication.extractor.ReplicationExportException;
import oracle.retail.stores.xmlreplication.result.EntityIfc;
import oracle.retail.stores.xmlreplication.result.Row;
import oracle.retail.stores.xmlreplication.result.TableIfc;

/**
 * <P>
 * Handles the the initialization of the various discount objects concerned
 * items if discounts exist.
 * 
 */
public class AccessItemDiscount extends AbstractAccessor implements AccessorIfc, RTLogRecordFormatConstantsIfc,
        ARTSDatabaseIfc
{
    /**
     * Initializes and returns the working record for { @link
     * oracle.retail.stores.exportfile.formater.RecordFormatIfc} discount
     * objects.<P>
     * 
     * @param recordName <String> the name of the current record which
     *            corresponds to EXTRACT_RECORD value.
     * @param tableName <String> the name of the current row which corresponds
     *            to TABLE value for the current record object.
     * @param row <Row>
     * @param results <MappmingResultIfc>
     * @param formatCatalog the catalog of record formats needed by the
     *        mapper
     * @throws ExportFileException
     *              Thrown when failing to get a the replicated record.
     * @return the working record format for current context as assigned
     *         within the mapper class.
     */
    @Override
    public RecordFormatIfc getWorkingRecordFormat(String recordName, String tableName, Row row,
            MappingResultIfc results, RecordFormatCatalogIfc formatCatalog, EntityIfc entity)
        throws ExportFileException
    {
        RTLogMappingResultIfc rtlogResults = (RTLogMappingResultIfc)results;

        // determine discount type
        int discountType = getDiscountType(tableName);

        // To track which transaction record we are working against.
        int line = -1;
        try
        {
            // A missing or non-numeric line value throws NumberFormatException, which is not
            // caught here and is not turned into an ExportFileException.
            line = Integer.parseInt(row.getFieldValueAsString("AI_LN_ITM"));
        }
        catch (ReplicationExportException ree)
        {
            throw new ExportFileException(ree.getMessage(), ree.getCause());
        }
        // Pull up the working transaction record. This is used to track the
        // discount objects.
        RecordFormatIfc workingItemRecordFormat = rtlogResults.getTransactionRecord(line);

        // A discount cannot stand alone; the item line record must already have been mapped before
        // any of its discount rows.
        if (workingItemRecordFormat == null)
        {
            throw new ExportFileException("Failed to retrieve the workingItemRecordFormat");
        }

        // To track which discount we are working on.
        int discountLine = -1;
        try
        {
            // Parse the row for the dicount line
            if (discountType == 0)
            {
                // Each discount table keys its rows by a different column, so the sequence number
                // is read from the column that matches the type.
                discountLine = Integer.parseInt(row.getFieldValueAsString("AI_LTM_PRM"));
            }
            else if (discountType == 1
                    || discountType == 2)
            {
                // Types 1 and 2 share the same sequence column. They stay apart only because the
                // type is also part of the lookup key.
                discountLine = Integer.parseInt(row.getFieldValueAsString("AI_MDFR_RT_PRC"));
            }
        }
        catch (ReplicationExportException ree)
        {
            throw new ExportFileException(ree.getMessage(), ree.getCause());
        }

        // Parse the line to check to see if we have a collection
        RTLogItemContainedRecordsIfc itemContainedRecords = (RTLogItemContainedRecordsIfc)workingItemRecordFormat
                .getContainedRecords();

        // Did we get a collection. If not, get a new one. If we have one, check
        // to see what mapped objects it contains.
        if (itemContainedRecords == null)
        {
            // The collection is attached at once, so a sibling tax or fee accessor working on the
            // same item finds it rather than making a second one.
            itemContainedRecords = (RTLogItemContainedRecordsIfc)MappingObjectFactoryContainer.getInstance().getFormatObjectFactory().getItemContainedRecordsInstance();
            workingItemRecordFormat.setContainedRecords(itemContainedRecords);
        }

        RecordFormatIfc workingItemDiscountRecordFormat = null;

        // we should have a disounts collection, 
        // now look up the appropriate record
        if (discountLine >= 0)
        {
            // A discount line of -1 means no column was read, so the lookup is skipped and a fresh
            // record is always created.
            workingItemDiscountRecordFormat = itemContainedRecords.getDiscountRecord(discountType, 
                    discountLine);
        }

        // Did we get a discount record mapper. If not, create one for use. 
        if (workingItemDiscountRecordFormat == null)
        {
            workingItemDiscountRecordFormat = MappingObjectFactoryContainer.getInstance().getFormatObjectFactory().getRecordFormatInstance();
            // item discount template
            RecordFormatIfc template = formatCatalog.getFormat(ITEM_DISCOUNT);
            // The copy gives each discount its own fields; sharing the template would make every
            // discount on the item carry the same values.
            template.makeDeepCopyOfTemplate(workingItemDiscountRecordFormat);

            // Add the discount record to the collection.
            itemContainedRecords.addDiscountRecord(discountType, workingItemDiscountRecordFormat);

            // Add the contained record collection
            workingItemRecordFormat.setContainedRecords(itemContainedRecords);
        }

        try
        {
            // Check to see if line whether or not it is a clearance
            boolean isOnlyClearance = isClearance(line, entity);

            // Flag not exportable if item is on clearance
            // and the discount is an item discount
            if (isOnlyClearance && discountType == 0)
            {
                // The record is still kept in the collection, only flagged so that it is left out
                // of the export; promotion discounts on clearance lines are affected, price
                // modifiers are not.
                workingItemDiscountRecordFormat.setExportable(false);
            }
        }
        catch (ReplicationExportException ree)
        {
            throw new ExportFileException(ree.getMessage(), ree.getCause());
        }

        return workingItemDiscountRecordFormat;
    }
    
    /**
     * Utility method for determining the type
     * of discount record to read
     * @param tableName
     * @return discount record type
     * @throws ExportFileException 
     */
    protected int getDiscountType(String tableName) throws ExportFileException
    {
        // The value 0 set here is never returned by default, because any table name outside the
        // three known ones throws.
        int discountType = 0;
        // Parse the table name to know which discount is being queried.
        // This is used to prevent overlap of the discount types.
        if (tableName.equals("TR_LTM_PRM"))
        {
            discountType = 0;
        }
        else if (tableName.equals("CO_MDFR_RTL_PRC"))
        {
            discountType = 1;
        }
        else if (tableName.equals("TR_MDFR_SLS_RTN_PRC"))
        {
            discountType = 2;
        }
        else
        {
            String message =
                "Failed Mapping the Discount. Table " + tableName + "is not a discount table";
            // The message joins the table name straight onto "is", so there is no space between
            // them in the text.
            throw new ExportFileException(message);
        }
        return discountType;
    }

    /**
     * This method is responsible for checking whether an item is on clearance
     * or not.
     * 
     * @param line <int>
     * @param entity <EntityIfc>
     * @return isClearance
     */
    protected boolean isClearance(int line, EntityIfc entity) throws ReplicationExportException
    {
        boolean isClearance = false;

        // Lines are compared as strings, so "07" in the table would not match line 7.
        String sNum = String.valueOf(line);

        // Retrieve a reference to the table
        TableIfc table = entity.getTable("TR_LTM_SLS_RTN");

        // Find the row for the line item and read its clearance flag
        for (int i = 0; i < table.getNumberOfRowsRead(); i++)
        {
            String tempNum = table.getRow(i).getFieldValueAsString("AI_LN_ITM");
            if (sNum.equals(tempNum))
            {
                // Only the first matching row decides. A flag other than "1", or a line with no
                // row at all, counts as not clearance.
                isClearance = table.getRow(i).getFieldValueAsString("FL_CLRNC").equals("1");
                break;
            }
        }

        return isClearance;
    }

    /**
     * This method is responsible for checking whether an item is 
     * or not eligible for discounts
     * 
     * @param line <int>
     * @param entity <EntityIfc>
     * @return isDiscountEligible
     */
    protected boolean isDiscountEligible(int line, EntityIfc entity) throws ReplicationExportException
    {
        boolean hasDiscounts = false;

        // The result is true when any modifier row exists for the line; the row's contents are not
        // examined.
        String sNum = String.valueOf(line);

        // Retrieve a reference to the table
        TableIfc table = entity.getTable("CO_MDFR_RTL_PRC");

        // Look for a row belonging to the line item
        for (int i = 0; i < table.getNumberOfRowsRead(); i++)
        {
            String tempNum = table.getRow(i).getFieldValueAsString("AI_LN_ITM");
            if (sNum.equals(tempNum))
            {
                hasDiscounts = true;
                break;
            }    
        }

        return hasDiscounts;
    }
}
