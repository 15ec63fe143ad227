package oracle.retail.stores.exportfile.rtlog.fieldmappers;

import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.formater.FieldFormatIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;
import oracle.retail.stores.exportfile.mapper.ColumnMapIfc;
import oracle.retail.stores.exportfile.mapper.EntityMapperIfc;
import oracle.retail.stores.exportfile.mapper.FieldMapper;
import oracle.retail.stores.exportfile.mapper.FieldMapperIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogRecordFormatConstantsIfc;
import oracle.retail.stores.persistence.utility.ARTSDatabaseIfc;
import oracle.retail.stores.xmlreplication.result.EntityIfc;
import oracle.retail.stores.xmlreplication.result.Row;

/**
 * if item status is "R"(return) don't put the fulfillment order number
 */
public class FulfillmentOrderNumberMapper extends FieldMapper implements FieldMapperIfc, 
    RTLogRecordFormatConstantsIfc, 
	ARTSDatabaseIfc
		
{
	
    /**
     * The <code>map</code> method maps fulfillment order number 
	 * from the column value.
	 *
     * @param columnValue
     * @param row
     * @param columnMap
     * @param field
     * @param record
     * @param entity
     * @param entityMapper
     * @return next field indicator
     * @throws ExportFileException
     * 
     * @see oracle.retail.stores.exportfile.mapper.FieldMapperIfc#map(java.lang.String, oracle.retail.stores.xmlreplication.result.Row, oracle.retail.stores.exportfile.mapper.ColumnMapIfc, oracle.retail.stores.exportfile.formater.FieldFormatIfc, oracle.retail.stores.exportfile.formater.RecordFormatIfc, oracle.retail.stores.xmlreplication.result.EntityIfc, oracle.retail.stores.exportfile.mapper.EntityMapperIfc)
     */
    @Override
    public int map(String columnValue, Row row, ColumnMapIfc columnMap,
			FieldFormatIfc field, RecordFormatIfc record, EntityIfc entity,
			EntityMapperIfc entityMapper) throws ExportFileException 
	{
		FieldFormatIfc itemStatusField = record.getFieldFormat( "ItemStatus" );
        // The ItemStatus field must be mapped before this field; the comparison is case sensitive,
        // so only an upper-case "R" clears the value.
        if (itemStatusField.getValue().equals( "R" ))
        {
    		field.setValue("");
        }
        else
        {
        	// The column value is copied unchanged and may be null.
        	field.setValue(columnValue);
        }

        return ColumnMapIfc.SUCCESS;
	}
	
}
