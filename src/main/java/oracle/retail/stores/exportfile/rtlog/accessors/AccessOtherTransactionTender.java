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
import oracle.retail.stores.xmlreplication.result.EntityIfc;
import oracle.retail.stores.xmlreplication.result.Row;

/**
 * Accesses the other transaction record based on AccessorIfc class
 * implementation.
 * 
 *
 */
public class AccessOtherTransactionTender extends AbstractAccessor
                                          implements AccessorIfc, RTLogRecordFormatConstantsIfc
{
    /**
     * This method is responsible for the other transaction tender working
     * record instance, creating it on first use.
     * 
     * @param row <Row>
     * @param results <MappingResultIfc>
     * @param formatCatalog <RecordFormatCatalogIfc>
     * @param entity <EntityIfc>
     * @throws ExportFileException
     */
    @Override
    public RecordFormatIfc getWorkingRecordFormat(String recordName, String tableName,
                                                  Row row, MappingResultIfc results,
                                                  RecordFormatCatalogIfc formatCatalog,
                                                  EntityIfc entity) throws ExportFileException
    {
        RTLogMappingResultIfc rtlogResults = (RTLogMappingResultIfc)results;
        // One other-transaction tender record is kept for each result, and later calls reuse it.
        RecordFormatIfc transRecordFormat = rtlogResults.getOtherTransactionTender();
        if (transRecordFormat == null)
        {
            transRecordFormat = MappingObjectFactoryContainer.getInstance().
                    getFormatObjectFactory().getRecordFormatInstance();
            // other transaction tender template
            RecordFormatIfc template = formatCatalog.getFormat(OTHER_TRANSACTION_TENDER);
            // A deep copy keeps the catalog template unchanged for later transactions.
            template.makeDeepCopyOfTemplate(transRecordFormat);
            rtlogResults.setOtherTransactionTender(transRecordFormat);
        }
        return transRecordFormat;
    }
}
