/*
 * Maps a tender type code to an export value only for tenders whose TenderTypeGroup field is
 * "DCARD". It uses the column map's value map and falls back to DEFAULT_DEBIT_TENDER when the
 * lookup does not succeed. Records in any other group leave the field untouched. Exceptions other
 * than ExportFileException are logged and wrapped.
 */
package oracle.retail.stores.exportfile.rtlog.fieldmappers;

import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.formater.FieldFormatIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;
import oracle.retail.stores.exportfile.mapper.ColumnMapIfc;
import oracle.retail.stores.exportfile.mapper.EntityMapperIfc;
import oracle.retail.stores.exportfile.mapper.FieldMapper;
import oracle.retail.stores.exportfile.mapper.FieldMapperIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogRecordFormatConstantsIfc;
import oracle.retail.stores.xmlreplication.result.EntityIfc;
import oracle.retail.stores.xmlreplication.result.Row;

import org.apache.log4j.Logger;

public class  DebitCardTenderTypeMapper extends FieldMapper implements FieldMapperIfc, RTLogRecordFormatConstantsIfc 
{
    /**
     * Messages from this class go to a logger named after DebitCardTenderTypeMapper.
     */
    protected static final Logger logger = Logger.getLogger(DebitCardTenderTypeMapper.class);
    /**
     *Map data field within columnValue property to the field
     */
    @Override
    public int map(String columnValue, Row row, ColumnMapIfc columnMap, FieldFormatIfc field, RecordFormatIfc record,
            EntityIfc entity, EntityMapperIfc entityMapper) throws ExportFileException {
        try 
        {
            // TenderTypeGroup must already be set in this record. A null value makes equals throw,
            // and the general catch wraps that in an ExportFileException.
            String tenderTypeGroup = record.getFieldFormat("TenderTypeGroup").getValue();      
            if( tenderTypeGroup.equals("DCARD") )
            {
                // Forcing the next mapping before the lookup makes a miss return NEXT_MAPPING
                // instead of failing here, which is assumed by the check below.
                columnMap.setHandleMappingNotFound(ColumnMapIfc.HANDLE_NOT_FOUND_FORCE_NEXT_MAPPING);
                int retValue = columnMap.findFieldValueFromValueMap(columnValue,field);
                if( retValue != ColumnMapIfc.SUCCESS)
                {                   
                    field.setValue(DEFAULT_DEBIT_TENDER);
                }
            }
            
        }
        catch( ExportFileException efe)
        {
            // An ExportFileException is rethrown as it is, so it is not logged and wrapped a
            // second time.
            throw efe;
        }
        catch (Exception e)
        {
            logger.error("Failed mapping Tender Type ID for debit card tender." ,e);
            throw new ExportFileException(e.getMessage(),  e);   
        }
        return ColumnMapIfc.SUCCESS;
    }
}
