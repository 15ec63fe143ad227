/*
 * Supplies the one transaction fee record for the transaction being mapped, held in the
 * contained-records collection of the transaction header stored in the mapping results. The
 * collection is created and attached to the header on first use. The fee record is deep-copied
 * from the TRANSACTION_FEE template on first use, so later rows map into the same record.
 */
package oracle.retail.stores.exportfile.rtlog.accessors;

import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.MappingObjectFactoryContainer;
import oracle.retail.stores.exportfile.formater.RecordFormatCatalogIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;
import oracle.retail.stores.exportfile.mapper.AbstractAccessor;
import oracle.retail.stores.exportfile.mapper.AccessorIfc;
import oracle.retail.stores.exportfile.mapper.MappingResultIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogMappingResultIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogRecordFormatConstantsIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogTransactionContainedRecordsIfc;
import oracle.retail.stores.xmlreplication.result.EntityIfc;
import oracle.retail.stores.xmlreplication.result.Row;

/**
 * Handles the the initialization of the various objects concerned
 * with transaction fees if applicable. 
 * 
 *
 */
public class AccessTransactionFee extends AbstractAccessor implements AccessorIfc,
                                                                      RTLogRecordFormatConstantsIfc
{
    
    @Override
    public RecordFormatIfc getWorkingRecordFormat(String recordName, String tableName, 
                                                  Row row,
                                                  MappingResultIfc results, 
                                                  RecordFormatCatalogIfc formatCatalog,
                                                  EntityIfc entity) throws ExportFileException
    {
        // The cast requires results to be RTLog mapping results; any other type fails with a
        // ClassCastException.
        RTLogMappingResultIfc rtlogResults = (RTLogMappingResultIfc)results;
        
        // A transaction header must already be set in the results, or this call throws a
        // NullPointerException.
        RTLogTransactionContainedRecordsIfc containedRecords = 
            (RTLogTransactionContainedRecordsIfc)rtlogResults.getTransactionHeader().getContainedRecords();

        if (containedRecords == null)
        {
            containedRecords = 
                (RTLogTransactionContainedRecordsIfc)MappingObjectFactoryContainer.getInstance().
                    getFormatObjectFactory().
                        getTransactionContainedRecordsInstance();
            // Attaching the new collection lets later calls find it instead of building another.
            rtlogResults.getTransactionHeader().setContainedRecords(containedRecords);
        }
        
        RecordFormatIfc feeRecord = containedRecords.getFeeRecord();
        if (feeRecord == null)
        {
            feeRecord = MappingObjectFactoryContainer.getInstance().getFormatObjectFactory().getRecordFormatInstance();
            // transaction fee template
            RecordFormatIfc template = formatCatalog.getFormat(TRANSACTION_FEE);
            // A deep copy keeps values written into the fee record out of the shared catalog
            // template.
            template.makeDeepCopyOfTemplate(feeRecord);
        }

        // Runs on every call, which stores a newly built record; for an existing record it stores
        // the same one again.
        containedRecords.setFeeRecord(feeRecord);
        return feeRecord;
    }
}
