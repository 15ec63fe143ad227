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
 * <P>
 * Handles the the initialization of the various objects concerned with
 * layaway deletion fees if applicable.
 * <P:
 * 
 */
public class AccessLayawayDeletionFee extends AbstractAccessor
                                      implements AccessorIfc, RTLogRecordFormatConstantsIfc
{

    /**
     * Initializes and returns the working record for
     * {@link oracle.retail.stores.exportfile.formater.RecordFormatIfc} deleted
     * layaway fee object.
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
            MappingResultIfc results, RecordFormatCatalogIfc formatCatalog, EntityIfc entity)
            throws ExportFileException
    {
        RTLogMappingResultIfc rtlogResults = (RTLogMappingResultIfc)results;

        // getTransactionHeader() is assumed to be non-null; a fee row that comes before the
        // transaction header would cause a NullPointerException here.
        RTLogTransactionContainedRecordsIfc containedRecords =
                (RTLogTransactionContainedRecordsIfc)rtlogResults.getTransactionHeader().getContainedRecords();

        if (containedRecords == null)
        {
            containedRecords =
                    (RTLogTransactionContainedRecordsIfc)
                    MappingObjectFactoryContainer.getInstance().
                            getFormatObjectFactory().
                            getTransactionContainedRecordsInstance();
            rtlogResults.getTransactionHeader().setContainedRecords(containedRecords);
        }

        RecordFormatIfc feeRecord = containedRecords.getLayawayDeleteFeeRecord();

        // There is only one deletion fee record per transaction, so repeated fee rows keep filling
        // the same record.
        if (feeRecord == null)
        {
            feeRecord = MappingObjectFactoryContainer.getInstance().
                            getFormatObjectFactory().getRecordFormatInstance();
            // layaway delete fee template
            RecordFormatIfc template = formatCatalog.getFormat(TRANSACTION_LAYAWAY_DEL_FEE);
            template.makeDeepCopyOfTemplate(feeRecord);
        }

        // Setting the record again even when it was found has no effect, because it is the same
        // object.
        containedRecords.setLayawayDeleteFeeRecord(feeRecord);

        return feeRecord;
    }

}
