package oracle.retail.stores.exportfile.simtlog.fieldmappers;

import java.text.SimpleDateFormat;
import java.util.Date;

import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.formater.FieldFormatIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;
import oracle.retail.stores.exportfile.mapper.ColumnMapIfc;
import oracle.retail.stores.exportfile.mapper.EntityMapperIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogRecordFormatConstantsIfc;
import oracle.retail.stores.xmlreplication.result.EntityIfc;
import oracle.retail.stores.xmlreplication.result.Row;

/**
 * 
 * This class is responsible for getting the BusinessDay and setting the proper
 * output format
 * 
 */
public class BusinessDateMapper extends oracle.retail.stores.exportfile.rtlog.fieldmappers.BusinessDateMapper implements RTLogRecordFormatConstantsIfc
{
    /**
     * map
     * @param columnValue
     * @param currentRow
     * @param columnMap
     * @param field
     * @param record
     * @param entity
     * @param entityMapper
     * @return
     * @throws ExportFileException
     * @see oracle.retail.stores.exportfile.mapper.FieldMapperIfc#map(java.lang.String, Row, ColumnMapIfc, FieldFormatIfc, RecordFormatIfc, EntityIfc, EntityMapperIfc)
     */
    @Override
    public int map(String columnValue, Row currentRow, ColumnMapIfc columnMap, FieldFormatIfc field,
                    RecordFormatIfc record, EntityIfc entity, EntityMapperIfc entityMapper)
                                    throws ExportFileException
    {
        // The parent mapper fills the business date first; this subclass only adds the file
        // creation timestamp to the same record.
        super.map(columnValue, currentRow, columnMap, field, record, entity, entityMapper);
                        
        // retrieve the FileCreateDate field
        FieldFormatIfc fileCreateDateField = record.getFieldFormat("FileCreateDate");
        
        // set the file create date field with the current date and time
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        // Uses the local clock at mapping time, not the business date, formatted as 14 digits, for
        // example 20240131235959.
        fileCreateDateField.setValue(df.format(new Date()));
        
        // Every mapper here returns SUCCESS, which ends the mapping of the field.
        return(ColumnMapIfc.SUCCESS);
    }
}
