package oracle.retail.stores.exportfile.simtlog.accessors;

import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.formater.RecordFormatCatalogIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;
import oracle.retail.stores.exportfile.mapper.MappingResultIfc;
import oracle.retail.stores.xmlreplication.result.EntityIfc;
import oracle.retail.stores.xmlreplication.result.Row;

/**
 * Uses the shared transaction record logic, and differs only in which catalog format it starts
 * from.
 */
public class AccessTransactionDetail extends AccessTransactionRecord
{
	// catalog index of the transaction detail record format
	protected int getRecordFormatIndex()
	{
		// The catalog order is file header 0, transaction header 1, detail 2, transaction tail 3,
		// file tail 4; this number must follow that order.
		return TRANSACTION_ITEM;
	}
	//---------------------------------------------------------------------
	/**
		Access the row to create the working row of data
	
		@return  RecordFormatIfc the correctly loaded format
	
		@param  recordName  the name of the file that the record will appear in
		@param  tableName  the name of the source table
		@param  row  the row being processed
		@param  results  The result object for the export file being processed
		@param  formatCatalog  the catalog of record formats
	**/
	//---------------------------------------------------------------------
	public RecordFormatIfc getWorkingRecordFormat(String recordName, String tableName, Row row, MappingResultIfc results, RecordFormatCatalogIfc formatCatalog, EntityIfc entity) throws ExportFileException
	{
		RecordFormatIfc workingItemRecord = null;
		// Let process in the Super Class Logic.
		workingItemRecord = super.getWorkingRecordFormat(recordName, tableName, row, results, formatCatalog, entity);
		return workingItemRecord;
	}
}
