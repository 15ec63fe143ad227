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
 * This accessor determines working record format for pre-defined table name.
 * Predefined table name is taken from xml data
 * 
 *
 */
public class AccessTransactionHeader extends AbstractAccessor implements
		AccessorIfc, RTLogRecordFormatConstantsIfc
{

	/**
	 * Returns the transaction header record format for the current transaction, creating it from
	 * the catalog template on first use and reusing it for every later row of the same mapping
	 * result.
	 */
	public RecordFormatIfc getWorkingRecordFormat(String extractStrategyName,
			String tableName, Row sourceRow, MappingResultIfc result,
			RecordFormatCatalogIfc catalog, EntityIfc sourceEntity)
			throws ExportFileException
	{
		// the transaction header is created once and reused afterwards
		RTLogMappingResultIfc rtResult = (RTLogMappingResultIfc) result;
		RecordFormatIfc rFormat = rtResult.getTransactionHeader();
		// A null header means this is the first header row of the transaction, so both the header
		// and the tail are built here together.
		if (rFormat == null)
		{
			rFormat = MappingObjectFactoryContainer.getInstance().getFormatObjectFactory().getRecordFormatInstance();
			RecordFormatIfc patternFormat = catalog.getFormat(TRANSACTION_HEADER);
			// The catalog template is deep-copied into a fresh instance so that field values
			// written for this transaction never alter the shared template.
			patternFormat.makeDeepCopyOfTemplate(rFormat);
		
			// set Transaction header into transaction mapping result object
			rtResult.setTransactionHeader(rFormat);
		
			// set Transaction tail into transaction mapping result object
			RecordFormatIfc transactionTail = catalog.getFormat(TRANSACTION_TAIL);
			// The tail is created only alongside a new header, so a transaction that already has a
			// header keeps its existing tail.
			RecordFormatIfc newTransactionTail = MappingObjectFactoryContainer.getInstance().getFormatObjectFactory().getRecordFormatInstance();
			transactionTail.makeDeepCopyOfTemplate(newTransactionTail);
			rtResult.setTransactionTail(newTransactionTail);
		}
		

		return rFormat;
	}// end method

}
