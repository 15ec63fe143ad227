package oracle.retail.stores.exportfile.rtlog.fieldmappers;

import oracle.retail.stores.domain.transaction.TransactionConstantsIfc;
import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.formater.FieldFormatIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;
import oracle.retail.stores.exportfile.mapper.ColumnMapIfc;
import oracle.retail.stores.exportfile.mapper.EntityMapperIfc;
import oracle.retail.stores.exportfile.mapper.FieldMapper;
import oracle.retail.stores.exportfile.mapper.FieldMapperIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogMappingResultIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogRecordFormatConstantsIfc;
import oracle.retail.stores.persistence.utility.ARTSDatabaseIfc;
import oracle.retail.stores.xmlreplication.extractor.ReplicationExportException;
import oracle.retail.stores.xmlreplication.result.EntityIfc;
import oracle.retail.stores.xmlreplication.result.Row;

/**
 *  This class is used to determine if the Export Items and Tax status can be set. No item and tax
 *  records are supported when the transaction status is 3, 4, 6 or 7, or for training transactions.
 * 
 */
public class ExportItemsAndTaxStatusMapper extends FieldMapper implements FieldMapperIfc,
    RTLogRecordFormatConstantsIfc, ARTSDatabaseIfc, TransactionConstantsIfc
{
	 /**
	 *  This map method is used to translate column values into field values. The SC_TRN
	 *  column is compared to 3, 4, 6 and 7. The FL_TRG_TRN column is compared to 
	 *  1 (training mode).
	 * 
	 *  @param columnValue value of database column
	 *  @param row tuple of database columns
	 *  @param columnMap the column map
	 *  @param field the field to set
	 *  @param record The record
	 *  @param entity this entity
	 *  @param entityMapper the entity mapper for this field mapper
	 *  @return NEXT_MAPPING
	 */
	@Override
	public int map(String columnValue, Row row, ColumnMapIfc columnMap, 
			FieldFormatIfc field, RecordFormatIfc record, 
			EntityIfc entity, EntityMapperIfc entityMapper) 
	    throws ExportFileException
	{
	    boolean supportsItemsAndTax = true;
		try
        {
			// get the values in the appropriate columns
			String trainingFlag = "";
			// The status is checked first; the training flag is read only for statuses that still
			// allow items and tax.
			int transactionStatus = Integer.parseInt( row.getFieldValueAsString( "SC_TRN" ) );
			switch (transactionStatus)
			{
			case 3:
			case 4:
			case 6:
			case 7:
				supportsItemsAndTax = false;
				break;
			// Any other status keeps item and tax records enabled, unless the training flag is
			// set.
			default:
			}
			if(supportsItemsAndTax){
				trainingFlag = row.getFieldValueAsString("FL_TRG_TRN");
				if (trainingFlag.equals("1"))
				{
					supportsItemsAndTax = false;
				}
			}
		}
		catch (ReplicationExportException e)
		{
			throw new ExportFileException( e.getMessage(), e );
		}
	    
		// The outcome goes onto the shared mapping result and not onto this field, which is never
		// written here.
		RTLogMappingResultIfc result = (RTLogMappingResultIfc)entityMapper.getResults();
		result.setTransactionSupportsItemAndTax(supportsItemsAndTax);
		// Returns NEXT_MAPPING, unlike the other mappers here, which return SUCCESS.
		return ColumnMapIfc.NEXT_MAPPING;
	}
	
}
