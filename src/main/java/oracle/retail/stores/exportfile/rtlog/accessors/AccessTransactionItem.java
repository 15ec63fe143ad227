package oracle.retail.stores.exportfile.rtlog.accessors;

import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.MappingObjectFactoryContainer;
import oracle.retail.stores.exportfile.formater.FieldFormatIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatCatalogIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;
import oracle.retail.stores.exportfile.mapper.MappingResultIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogMappingResultIfc;
import oracle.retail.stores.xmlreplication.result.EntityIfc;
import oracle.retail.stores.xmlreplication.result.Row;

/**
 * This accessor determines working record format for the transaction item
 * record. Predefined table name is taken from xml data
 * 
 *
 */
public class AccessTransactionItem extends AccessTransactionRecord 
{
	/**
	 * Catalog index of the item record template used by the inherited lookup and by the redeem
	 * path.
	 */
	protected int getRecordFormatIndex()
	{
		return TRANSACTION_ITEM;
	}

	public RecordFormatIfc getWorkingRecordFormat(String extractStrategyName,
			String tableName, Row sourceRow, MappingResultIfc result,
			RecordFormatCatalogIfc catalog, EntityIfc sourceEntity)
			throws ExportFileException
	{
		RecordFormatIfc workingItemRecord = null;
		// TR_RDM rows bypass the per-line lookup of the parent and always get a new record.
		if(tableName.equals("TR_RDM"))
		{
			workingItemRecord = this.getTransactionRedeemItemWorkingRecordFormat(extractStrategyName,
					tableName, sourceRow, result, catalog, sourceEntity);	
		}
		else
		{
			workingItemRecord = super.getWorkingRecordFormat(extractStrategyName, tableName,
					sourceRow, result, catalog, sourceEntity);
		}
		
		// Void and NoSale transaction items will be skipped in export
		RTLogMappingResultIfc rtResult = (RTLogMappingResultIfc) result;
		// Requires the transaction header to be set before any item row is mapped.
		RecordFormatIfc transactionHeader = rtResult.getTransactionHeader();
		
		FieldFormatIfc field = transactionHeader.getFieldFormat("TransactionType");
		// The item record is still created and stored; it is only marked not exportable for PVOID
		// and NOSALE transactions.
		if (field.getValue().equals("PVOID") || field.getValue().equals("NOSALE"))
		{
			workingItemRecord.setExportable(false);
		}
		
		return workingItemRecord;
	}// end method 
	
	
	/**
	 * Get working record format for TR_RDM. 
	 * Unlike the super version of this method, this always creates a new working record format
	 * for each row.
	 * @param extractStrategyName
	 * @param tableName
	 * @param sourceRow
	 * @param result
	 * @param catalog
	 * @param sourceEntity
	 * @return RecordFormatIfc
	 * @throws ExportFileException 
	 */
	protected RecordFormatIfc getTransactionRedeemItemWorkingRecordFormat(String extractStrategyName,
			String tableName, Row sourceRow, MappingResultIfc result,
			RecordFormatCatalogIfc catalog, EntityIfc sourceEntity) throws ExportFileException
	{
		RecordFormatIfc workingItemRecord = null;
		RTLogMappingResultIfc rtResult = (RTLogMappingResultIfc) result;

		// The next line key is the current record count, so with three stored records the new one
		// is added under key 3.
		int line = rtResult.getTransactionRecords().size();

			// create the working record format
			workingItemRecord = MappingObjectFactoryContainer.getInstance().getFormatObjectFactory().getRecordFormatInstance();

			RecordFormatIfc patternFormat = catalog.getFormat(getRecordFormatIndex());
			patternFormat.makeDeepCopyOfTemplate(workingItemRecord);

			// set Transaction Record into transaction mapping result object
			rtResult.addTransactionRecord(workingItemRecord, line);
			

		return workingItemRecord;
	}// end method getTransactionRedeemItemWorkingRecordFormat


	
}
