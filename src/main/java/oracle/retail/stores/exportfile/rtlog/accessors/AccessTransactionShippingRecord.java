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
import oracle.retail.stores.persistence.utility.ARTSDatabaseIfc;
import oracle.retail.stores.xmlreplication.extractor.ReplicationExportException;
import oracle.retail.stores.xmlreplication.result.EntityIfc;
import oracle.retail.stores.xmlreplication.result.Row;

/**
 * This accessor determines working record format for pre-defined table name.
 * Predefined table name is taken from xml data
 * 
 *
 */
public class AccessTransactionShippingRecord extends AbstractAccessor implements
		AccessorIfc, RTLogRecordFormatConstantsIfc, ARTSDatabaseIfc
{

	/**
	 * Returns the shipping record for the row's CNT_SND_LAB value, creating it on first use so
	 * rows with the same count share one record.
	 */
	public RecordFormatIfc getWorkingRecordFormat(String extractStrategyName,
			String tableName, Row sourceRow, MappingResultIfc result,
			RecordFormatCatalogIfc catalog, EntityIfc sourceEntity)
			throws ExportFileException
	{
		// one working record format is kept per shipping label count
		RTLogMappingResultIfc rtResult = (RTLogMappingResultIfc) result;

		int line = -1;
		try 
		{
		// A value that is not an integer throws NumberFormatException here instead of leaving -1.
		line = Integer.parseInt(sourceRow.getFieldValueAsString("CNT_SND_LAB"));
		}
		catch(ReplicationExportException ree)
		{
			throw new ExportFileException(ree.getMessage(), ree.getCause() );
		}
		
		RecordFormatIfc workingRecordFormat = rtResult.getTransactionShippingRecord(line);
		// A new record is copied from the catalog's shipping item template.
		if (workingRecordFormat == null)
		{
			// create the working record format
			workingRecordFormat = MappingObjectFactoryContainer.getInstance().getFormatObjectFactory().getRecordFormatInstance();
			catalog.getFormat(TRANSACTION_SHIPPING_ITEM_RECORD).makeDeepCopyOfTemplate(workingRecordFormat);
			
			// set Transaction Shipping Record into transaction mapping result object
			rtResult.addTransactionShippingRecord(workingRecordFormat, line);
		}

		
		return workingRecordFormat;
	}// end method

}
