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
 * This accessor determines working record format for pre-defined table name.
 * Predefined table name is taken from xml data
 * 
 *
 */
public class AccessTransactionHeaderTotal extends AbstractAccessor implements
		AccessorIfc, RTLogRecordFormatConstantsIfc
{

	/**
	 * Builds a new header total and tail total pair for every row; unlike the header, nothing here
	 * is reused between rows.
	 */
	public RecordFormatIfc getWorkingRecordFormat(String extractStrategyName,
			String tableName, Row sourceRow, MappingResultIfc result,
			RecordFormatCatalogIfc catalog, EntityIfc sourceEntity)
			throws ExportFileException
	{
		RTLogMappingResultIfc rtResult = (RTLogMappingResultIfc) result;
		// create the working record format
		RecordFormatIfc rFormat = MappingObjectFactoryContainer.getInstance().getFormatObjectFactory().getRecordFormatInstance();
		
		// set up the header total object
		RecordFormatIfc patternFormat = catalog.getFormat(TRANSACTION_HEADER_TOTAL);
		// Each call copies catalog template 9 into a fresh instance, so two rows give two separate
		// total records.
		patternFormat.makeDeepCopyOfTemplate(rFormat);
		
		// set up the tail record object
		RecordFormatIfc transactionTail = catalog.getFormat(TRANSACTION_TAIL);
		RecordFormatIfc newTransactionTail = MappingObjectFactoryContainer.getInstance().getFormatObjectFactory().getRecordFormatInstance();
		transactionTail.makeDeepCopyOfTemplate(newTransactionTail);
		
		// Requires the transaction header to be set already; this dereferences it without a null
		// check.
		RTLogTransactionContainedRecordsIfc containedRecords = (RTLogTransactionContainedRecordsIfc)rtResult.getTransactionHeader().getContainedRecords();
		// The contained records holder is created lazily and attached to the header, so later
		// accessors that look it up find the same object.
		if(containedRecords==null)
		{
		 containedRecords = (RTLogTransactionContainedRecordsIfc)MappingObjectFactoryContainer.getInstance().getFormatObjectFactory().getTransactionContainedRecordsInstance();
		 rtResult.getTransactionHeader().setContainedRecords(containedRecords);
		}
		// add the new record objects to the contained records of the transaction header
		containedRecords.addTransactionHeaderTotal(rFormat);
		// Header total and tail total are added together, keeping the two lists the same length
		// and in step.
		containedRecords.addTransactionTailTotal(newTransactionTail);
		return rFormat;
	}// end method

}
