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

public class AccessFileHeader extends AbstractAccessor implements AccessorIfc,  SIMTLogRecordFormatConstantsIfc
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
		// The cast requires the results object to be an RTLogMappingResultIfc; any other type
		// fails with a ClassCastException.
		RTLogMappingResultIfc simtlogResults = (RTLogMappingResultIfc)results;
		RecordFormatIfc headerRecordFormat = simtlogResults.getFileHeader();	
		// The header is built only once per results object; later rows reuse the stored header and
		// leave the tail untouched.
		if (headerRecordFormat == null)
		{
			// file header and file tail templates sit at catalog indexes 0 and 4
			headerRecordFormat = SIMTLogMappingObjectFactoryContainer.getInstance().getFormatObjectFactory().getRecordFormatInstance();
			RecordFormatIfc  template = formatCatalog.getFormat(FILE_HEADER);
			// Each result gets its own deep copy, so filling in header fields never alters the
			// shared catalog template.
			template.makeDeepCopyOfTemplate(headerRecordFormat);
			simtlogResults.setFileHeader(headerRecordFormat);

			// The file tail is created together with the header, so the tail exists exactly when
			// the header does.
			template = formatCatalog.getFormat(FILE_TAIL);
			RecordFormatIfc tailRecordFormat = SIMTLogMappingObjectFactoryContainer.getInstance().getFormatObjectFactory().getRecordFormatInstance();
			template.makeDeepCopyOfTemplate(tailRecordFormat);
			simtlogResults.setFileTail(tailRecordFormat);	
		}
		// The same header object is returned on every call for a given results object.
		return headerRecordFormat;
	}
}
