/*
 * Builds the working tender record for each tender line item by reusing the per-line-item lookup
 * and creation logic of AccessTransactionRecord. After the parent returns a record, the
 * transaction type on the header stored in the mapping result is checked, and tenders of PVOID or
 * NOSALE transactions are marked not exportable. The header must already be set on the result, as
 * AccessTransactionHeader does.
 */
package oracle.retail.stores.exportfile.rtlog.accessors;

import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.formater.FieldFormatIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatCatalogIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;
import oracle.retail.stores.exportfile.mapper.AccessorIfc;
import oracle.retail.stores.exportfile.mapper.MappingResultIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogMappingResultIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogRecordFormatConstantsIfc;
import oracle.retail.stores.persistence.utility.ARTSDatabaseIfc;
import oracle.retail.stores.xmlreplication.result.EntityIfc;
import oracle.retail.stores.xmlreplication.result.Row;

/**
 * This accessor creates working record format for each tender line item.
 * 
 *
 */
public class AccessTransactionTender extends AccessTransactionRecord implements
		AccessorIfc, RTLogRecordFormatConstantsIfc, ARTSDatabaseIfc
{

	/**
	 * The parent calls this only when it must create a new record, so new tender records are
	 * copied from the catalog's tender template.
	 */
	protected int getRecordFormatIndex()
	{
		return TRANSACTION_TENDER;
	}

	public RecordFormatIfc getWorkingRecordFormat(String extractStrategyName,
	String tableName, Row sourceRow, MappingResultIfc result,
	RecordFormatCatalogIfc catalog, EntityIfc sourceEntity)
	throws ExportFileException
	{
		
		// The parent keys the record on AI_LN_ITM and reuses it, unless it is a placeholder for an
		// SR, TN or TENDER CHANGE line; the record may already be marked not exportable.
		RecordFormatIfc workingRecordFormat = super.getWorkingRecordFormat(extractStrategyName, tableName,
				sourceRow, result, catalog, sourceEntity);

		// Void and NoSale transaction tenders will be skipped in export
		RTLogMappingResultIfc rtResult = (RTLogMappingResultIfc) result;
		RecordFormatIfc transactionHeader = rtResult.getTransactionHeader(); 
		
		FieldFormatIfc field = transactionHeader.getFieldFormat("TransactionType");
		// This check only turns exporting off and never back on, so a skip set by the parent still
		// holds.
		if (field.getValue().equals("PVOID") || field.getValue().equals("NOSALE"))
		{
			workingRecordFormat.setExportable(false);
		}
		
		return workingRecordFormat;
	}// end method

}// end class
