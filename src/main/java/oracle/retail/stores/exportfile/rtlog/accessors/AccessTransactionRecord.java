package oracle.retail.stores.exportfile.rtlog.accessors;

import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.MappingObjectFactoryContainer;
import oracle.retail.stores.exportfile.formater.RecordFormatCatalogIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;
import oracle.retail.stores.exportfile.mapper.AbstractAccessor;
import oracle.retail.stores.exportfile.mapper.AccessorIfc;
import oracle.retail.stores.exportfile.mapper.MappingResultIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogMappingResultIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogPlaceHolderRecordFormat;
import oracle.retail.stores.exportfile.rtlog.RTLogRecordFormatConstantsIfc;
import oracle.retail.stores.persistence.utility.ARTSDatabaseIfc;
import oracle.retail.stores.xmlreplication.extractor.ReplicationExportException;
import oracle.retail.stores.xmlreplication.result.EntityIfc;
import oracle.retail.stores.xmlreplication.result.Row;
import oracle.retail.stores.xmlreplication.result.TableIfc;

/**
 * This accessor determines working record format for pre-defined table name.
 * Predefined table name is taken from xml data
 * 
 *
 */
public abstract class AccessTransactionRecord extends AbstractAccessor implements
		AccessorIfc, RTLogRecordFormatConstantsIfc, ARTSDatabaseIfc
{
	/**
	 * Returns the index of the record to be used from the format catalog.
	 * @return integer
	 */
	protected abstract int getRecordFormatIndex();

	//---------------------------------------------------------------------
	/**
	 * This method would be implemented for every extract strategy in case of
	 * each record format is defined via Java Class.
	 * 
	 * @param extractStrategyName
	 *            used only in case if we need use multiple strategies with one
	 *            tableName and we need to know which strategy is being used
	 *            now.
	 * @param tableName
	 *            name of source table from source entity
	 * @param sourceEntity
	 *            source entity we use this parameter in case when for specified
	 *            tableName we can have RecordFormat and determine record format
	 *            is based on values in this source entity
	 * @param catalog
	 *            RecordFormatCatalog which allows to get exactly required
	 *            RecordFormat
	 * @return RecordFormat to be used
	 * @throws ExportFileException
	 *             any exception during defining record format
	 */
	public RecordFormatIfc getWorkingRecordFormat(String extractStrategyName,
			String tableName, Row sourceRow, MappingResultIfc result,
			RecordFormatCatalogIfc catalog, EntityIfc sourceEntity)
			throws ExportFileException
	{
		// one working record format is kept per line item number
		RTLogMappingResultIfc rtResult = (RTLogMappingResultIfc) result;

		// -1 is only an initial value; a parse failure throws NumberFormatException rather than
		// keeping it.
		int line = -1;
		// Defaults to SR for tables other than TR_LTM_RTL_TRN, where the type is not read from the
		// row.
		String lineItemType = "SR";
		try 
		{
		// Records are keyed by the AI_LN_ITM line item number, so rows from different tables with
		// the same number share one record.
		line = Integer.parseInt(sourceRow.getFieldValueAsString("AI_LN_ITM"));
			
			if(tableName.equals("TR_LTM_RTL_TRN") )
				lineItemType = sourceRow.getFieldValueAsString("TY_LN_ITM");
		}
		catch(ReplicationExportException ree)
		{
			throw new ExportFileException(ree.getMessage(), ree.getCause() );
		}
		boolean isTransactionRecordReplacement = false;
		RecordFormatIfc workingRecordFormat = rtResult.getTransactionRecord(line);
		// A placeholder stored for this line is replaced only when the line item type from
		// TR_LTM_RTL_TRN is SR, TN or TENDER CHANGE.
		if((workingRecordFormat instanceof RTLogPlaceHolderRecordFormat))
		{
			isTransactionRecordReplacement = getTransactionRecordBoolean(sourceEntity, line);
		}
		if ((workingRecordFormat == null) || isTransactionRecordReplacement)
		{
			// create the working record format
			workingRecordFormat = MappingObjectFactoryContainer.getInstance().getFormatObjectFactory().getRecordFormatInstance();
			
			RecordFormatIfc patternFormat = catalog.getFormat(getRecordFormatIndex());
			patternFormat.makeDeepCopyOfTemplate(workingRecordFormat);
			
			// set Transaction Record into transaction mapping result object
			rtResult.addTransactionRecord(workingRecordFormat, line);

			// New SR and TENDER CHANGE records from TR_LTM_RTL_TRN are created but excluded from
			// export; an existing record is left as it is.
			if (tableName.equals("TR_LTM_RTL_TRN") && (lineItemType.equals("SR")
					||  lineItemType.equals("TENDER CHANGE")))
			{
				workingRecordFormat.setExportable(false);
			}
		}

		// line items of type TX will be skipped in export
		if(lineItemType.equals("TX"))
		{
			workingRecordFormat.setExportable(false);
		}
		
		// line items of type DS will be skipped in export
		if(lineItemType.equals("DS"))
		{
			workingRecordFormat.setExportable(false);
		}
		
		return workingRecordFormat;
	}// end method
	
	/**
	 * True when the line item type for this line number is SR, TN or TENDER CHANGE; an unmatched
	 * line gives an empty type and false.
	 */
	private boolean getTransactionRecordBoolean(EntityIfc sourceEntity, int line) throws ExportFileException
	{
		boolean isTransactionRecord = false;
		
		String type =getLineItemType(sourceEntity, Integer.toString(line));
		
		if(type.equals("SR") || type.equals("TN") || type.equals("TENDER CHANGE")) isTransactionRecord = true;
		
	 	return isTransactionRecord;
	}

	/**
	 * Scans TR_LTM_RTL_TRN for the row whose AI_LN_ITM equals the given line and returns its
	 * TY_LN_ITM, or an empty string if none matches.
	 */
	public String getLineItemType(EntityIfc sourceEntity, String line) throws ExportFileException
	{
		String lineItemType = "";
		try
		{
		TableIfc tableObject = sourceEntity.getTable("TR_LTM_RTL_TRN");
		 for (int i = 0; i < tableObject.getNumberOfRowsRead(); i++)
			{
				Row sourceRow = tableObject.getRow(i);
				String columnMatchValue = sourceRow.getFieldValueAsString("AI_LN_ITM");
				
				if (line.equals(columnMatchValue)) 
				{
					lineItemType = sourceRow.getFieldValueAsString("TY_LN_ITM");
				// Setting the index to the row count ends the loop after the first match.
				i = tableObject.getNumberOfRowsRead();
				}
							
			}
		}
		catch(ReplicationExportException e)
		{
			throw new ExportFileException(e.getMessage(),e);
		}
		
		return(lineItemType);
	}

	
	
}// end class
