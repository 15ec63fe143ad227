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
 * Accesses the item restock fee record based on AccessorIfc class
 * implementation.
 * <P:
 * 
 */
public class AccessItemRestockingFee extends AbstractAccessor implements AccessorIfc, RTLogRecordFormatConstantsIfc,
        ARTSDatabaseIfc
{

    /**
     * Initializes and returns the working record for { @link
     * oracle.retail.stores.exportfile.formater.RecordFormatIfc} restocking fee
     * objects.
     * 
     * @param recordName <String> the name of the current record which corresponds
     * to EXTRACT_RECORD value.
     * @param tableName <String> the name of the current row which corresponds
     * to TABLE value for the current record object.
     * @param row <Row>
     * @param results <MappmingResultIfc>
     * @param formatCatalog the catalog of record formats needed by the
     * mapper
     * @throws ExportFileException
     * @return the working record format for the current context as assigned
     * within the mapper class.
     * 
     */
    @Override
    public RecordFormatIfc getWorkingRecordFormat(String recordName, String tableName, Row row,
            MappingResultIfc results, RecordFormatCatalogIfc formatCatalog, EntityIfc entity) throws ExportFileException
    {
        RTLogMappingResultIfc rtlogResults = (RTLogMappingResultIfc)results;
        int line = -1;
        try
        {
            // The restocking fee is attached to the item line named by AI_LN_ITM, so that item
            // must already have been mapped.
            line = Integer.parseInt(row.getFieldValueAsString("AI_LN_ITM"));
        }
        catch (ReplicationExportException ree)
        {
            throw new ExportFileException(ree.getMessage(), ree.getCause());
        }
        RecordFormatIfc workingItemRecordFormat = rtlogResults.getTransactionRecord(line);

        if (workingItemRecordFormat == null)
        {
            throw new ExportFileException("Failed to retrieve the workingItemRecordFormat");
        }

        RTLogItemContainedRecordsIfc itemContainedRecords = (RTLogItemContainedRecordsIfc)workingItemRecordFormat
                .getContainedRecords();
        // The collection is created lazily and shared with the item's discount and tax records.
        if (itemContainedRecords == null)
        {
            itemContainedRecords = (RTLogItemContainedRecordsIfc)MappingObjectFactoryContainer.getInstance().getFormatObjectFactory().getItemContainedRecordsInstance();
            workingItemRecordFormat.setContainedRecords(itemContainedRecords);
        }

        RecordFormatIfc workingItemRestockingFeeRecordFormat = itemContainedRecords.getRestockingFeeRecord();

        // Each item holds only one restocking fee record. A second fee row for the same line
        // writes over the same record.
        if (workingItemRestockingFeeRecordFormat == null)
        {
            workingItemRestockingFeeRecordFormat = MappingObjectFactoryContainer.getInstance().getFormatObjectFactory().getRecordFormatInstance();
            // item restocking fee template
            RecordFormatIfc template = formatCatalog.getFormat(ITEM_RESTOCKING_FEE);
            template.makeDeepCopyOfTemplate(workingItemRestockingFeeRecordFormat);
            // The record is stored before it is returned, so fields mapped later go into the
            // record that gets exported.
            itemContainedRecords.setRestockingFeeRecord(workingItemRestockingFeeRecordFormat);
        }

        return workingItemRestockingFeeRecordFormat;
    }

}
