package oracle.retail.stores.exportfile.simtlog.accessors;

import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.formater.RecordFormatCatalogIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;
import oracle.retail.stores.exportfile.mapper.AbstractAccessor;
import oracle.retail.stores.exportfile.mapper.AccessorIfc;
import oracle.retail.stores.exportfile.mapper.MappingResultIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogMappingResultIfc;
import oracle.retail.stores.exportfile.simtlog.SIMTLogMappingObjectFactoryContainer;
import oracle.retail.stores.exportfile.simtlog.SIMTLogRecordFormatConstantsIfc;
import oracle.retail.stores.xmlreplication.result.EntityIfc;
import oracle.retail.stores.xmlreplication.result.Row;

public class AccessTransactionHeader extends AbstractAccessor implements AccessorIfc,  SIMTLogRecordFormatConstantsIfc
{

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
		// Transaction header and tail are stored on the same results object as the file header, so
		// this cast needs RTLogMappingResultIfc as well.
		RTLogMappingResultIfc rtResults = (RTLogMappingResultIfc)results;
		RecordFormatIfc headerRecordFormat = rtResults.getTransactionHeader();	
		// A new header is built only while none is stored; a non-null stored header is returned as
		// it is.
		if (headerRecordFormat == null)
		{
			// transaction header and transaction tail templates sit at catalog indexes 1 and 3
			headerRecordFormat = SIMTLogMappingObjectFactoryContainer.getInstance().getFormatObjectFactory().getRecordFormatInstance();
			RecordFormatIfc  template = formatCatalog.getFormat(TRANSACTION_HEADER);
			// The header is filled from a deep copy so the shared catalog template stays
			// unchanged.
			template.makeDeepCopyOfTemplate(headerRecordFormat);
			rtResults.setTransactionHeader(headerRecordFormat);

			// The transaction tail is made at the same moment as the header, so both are present
			// or both are missing.
			template = formatCatalog.getFormat(TRANSACTION_TAIL);
			RecordFormatIfc tailRecordFormat = SIMTLogMappingObjectFactoryContainer.getInstance().getFormatObjectFactory().getRecordFormatInstance();
			template.makeDeepCopyOfTemplate(tailRecordFormat);
			rtResults.setTransactionTail(tailRecordFormat);	
		}
		return headerRecordFormat;
	}
}
