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
 * This accessor determines working record format for pre-defined table name. If
 * working record format exists for this table, it is returned. If not, new one
 * is created.
 * 
 *
 */
public class AccessTransactionTax extends AbstractAccessor implements
		AccessorIfc, RTLogRecordFormatConstantsIfc
{

	/**
	 * Returns the one tax record of the transaction, creating it from catalog template 4 on first
	 * use.
	 */
	public RecordFormatIfc getWorkingRecordFormat(String extractStrategyName,
			String tableName, Row sourceRow, MappingResultIfc result,
			RecordFormatCatalogIfc catalog, EntityIfc sourceEntity)
			throws ExportFileException
	{
		// get working record format saved into transaction mapping result
		// object
		RTLogMappingResultIfc rtResult = (RTLogMappingResultIfc) result;

		// all taxes are added to one tax line under the TOTTAX tax authority
		String authority = "TOTTAX";

		// The key is always TOTTAX, so every tax row of a transaction maps into the same record.
		RecordFormatIfc workingRecordFormat = rtResult.getTaxRecord(authority);
		if (workingRecordFormat == null)
		{
			// create the working record format
			workingRecordFormat = MappingObjectFactoryContainer.getInstance().getFormatObjectFactory().getRecordFormatInstance();
			
			RecordFormatIfc patternFormat = catalog.getFormat(TRANSACTION_TAX);
			patternFormat.makeDeepCopyOfTemplate(workingRecordFormat);

			rtResult.addTaxRecord(authority, workingRecordFormat);

		}
		return workingRecordFormat;
	}// end method

}
