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

/**
 * <P>
 * Handles the the initialization of the various tax objects concerned with
 * items if taxes exist.
 * <P:
 * 
 */
public class AccessItemGlobalTax extends AbstractAccessor implements AccessorIfc, RTLogRecordFormatConstantsIfc,
        ARTSDatabaseIfc
{

    /**
     * Initializes and returns the working record for { @link
     * oracle.retail.stores.exportfile.formater.RecordFormatIfc} item tax
     * objects.
     * 
     * @param recordName <String> the name of the current record which
     *            corresponds to EXTRACT_RECORD value.
     * @param tableName <String> the name of the current row which corresponds
     *            to TABLE value for the current record object.
     * @param row <Row>
     * @param results <MappmingResultIfc>
     * @param formatCatalog the catalog of record formats needed by the
     *            mapper
     * @throws ExportFileException
     * @return the working record format for the current context as assigned
     *         within the mapper class.
     */
    @Override
    public RecordFormatIfc getWorkingRecordFormat(String recordName, String tableName, Row row,
            MappingResultIfc results, RecordFormatCatalogIfc formatCatalog, EntityIfc entity) throws ExportFileException
    {
        // we need to pull this from the TransactionRecord object
        RecordFormatIfc workingItemRecordFormat = getItemWorkingRecordFormat(recordName, tableName, row, results,
                formatCatalog, entity);

        // get the contained records for the working item tax record
        RTLogItemContainedRecordsIfc itemContainedRecords = (RTLogItemContainedRecordsIfc)workingItemRecordFormat
                .getContainedRecords();

        // This collection is shared with the discount and restocking fee records of the same item,
        // so it is created only when none exists yet.
        if (itemContainedRecords == null)
        {
            itemContainedRecords = (RTLogItemContainedRecordsIfc)MappingObjectFactoryContainer.getInstance().getFormatObjectFactory().getItemContainedRecordsInstance();
            workingItemRecordFormat.setContainedRecords(itemContainedRecords);
        }

        // Tax records are keyed by authority, group and tax type.
        String taxKey = "";
        try
        {
            StringBuilder builder = new StringBuilder();
            // For example, authority 10, group 2 and type 1 give the key "10+2+1". Rows whose
            // three values match update one shared record.
            builder.append(row.getFieldValueAsString("ID_ATHY_TX"));
            builder.append("+");
            builder.append(row.getFieldValueAsString("ID_GP_TX"));
            builder.append("+");
            builder.append(row.getFieldValueAsString("TY_TX"));

            taxKey = builder.toString();
        }
        catch (ReplicationExportException e)
        {
            // The cause is not passed on, and the message names the authority even when the group
            // or type read is what failed.
            throw new ExportFileException("Failed to Tax Authority value from the Sale Return Tax row.");
        }

        // Look up the record via the key.
        RecordFormatIfc workingItemTaxRecordFormat = itemContainedRecords.getItemTaxRecord(taxKey);

        // did we retrieve a record?
        if (workingItemTaxRecordFormat == null)
        {
            workingItemTaxRecordFormat = MappingObjectFactoryContainer.getInstance().getFormatObjectFactory().getRecordFormatInstance();
            // transaction item tax template
            RecordFormatIfc template = formatCatalog.getFormat(ITEM_GOBAL_TAX);
            
            template.makeDeepCopyOfTemplate(workingItemTaxRecordFormat);
            
            itemContainedRecords.addItemTaxRecord(taxKey, workingItemTaxRecordFormat);
            
            // Setting the collection again is harmless, because it is the same object that was
            // attached above.
            workingItemRecordFormat.setContainedRecords(itemContainedRecords);
        }

        // return the mapper for use in the framework.
        return workingItemTaxRecordFormat;
    }

    /**
     * This method is responsible for the transaction item working object
     * instance. Contains and provides reference to the associative collection
     * of item based records.
     * 
     * @param recordName <String>
     * @param tableName <String>
     * @param row <Row>
     * @param results <MappingResultIfc>
     * @param formatCatalog <RecordFormatCatalogIfc>
     * @param entity <EntityIfc>
     * @throws ExportFileException
     * @return the working record format for the current context as assigned
     *         within the mapper class.
     */
    public RecordFormatIfc getItemWorkingRecordFormat(String recordName, String tableName, Row row,
            MappingResultIfc results, RecordFormatCatalogIfc formatCatalog, EntityIfc entity) throws ExportFileException
    {
        RecordFormatIfc workingItemRecordFormat = null;
        RTLogMappingResultIfc rtlogResults = (RTLogMappingResultIfc)results;

        int line = -1;
        // Pull the line information for working on
        try
        {
            // The tax row must carry the item line number, and the item record for that line must
            // already have been built before this runs.
            line = Integer.parseInt(row.getFieldValueAsString("AI_LN_ITM"));
            workingItemRecordFormat = rtlogResults.getTransactionRecord(line);
        }

        catch (ReplicationExportException ree)
        {
            throw new ExportFileException(ree.getMessage(), ree.getCause());
        }

        // This null check covers a line that has no record yet; the caller relies on a non-null
        // return value.
        if (workingItemRecordFormat == null)
        {
            throw new ExportFileException("Failed to retrieve the workingItemRecordFormat");
        }

        // return the record format for the item for use with the framework.
        return workingItemRecordFormat;
    }
}
