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

/**
 * The <code>ForeignTenderTypeIDMapper</code> class replaces the tender type ID
 * with the alternate (foreign currency) tender type ID when the provided column
 * value is not empty.
 *
 */
public class ForeignTenderTypeIDMapper extends FieldMapper implements FieldMapperIfc, RTLogRecordFormatConstantsIfc{
    /** logger */
    protected static final Logger logger = Logger.getLogger(ForeignTenderTypeIDMapper.class);

    /**
     * The <code>map</code> method maps the current tender type ID of the field to its
     * alternate tender type ID if the provided column value is not empty.
     * <p/>
     * The results returned by the method indicates the action to take.
     * 
     * @param columnValue column value 
     * @param row row
     * @param columnMap column map
     * @param field field formatter
     * @param record record formatter
     * @param entity entity being mapped
     * @param entityMapper entity mapper
     * @return next field indicator
     * @throws ExportFileException if there is no alternate tender type ID
     */
    @Override
    public int map(String columnValue,
                   Row row,
                   ColumnMapIfc columnMap,
                   FieldFormatIfc field,
                   RecordFormatIfc record,
                   EntityIfc entity,
                   EntityMapperIfc entityMapper)
    throws ExportFileException
    {
        
        // The column value only acts as a flag: any non-empty content marks the tender as foreign
        // currency, and its content is never read.
        if( columnValue != null && columnValue.length() > 0)
        {
            // get the alternate tender type ID for the foreign currency
            String altTenderType = null; 
            
            if(field.getValue().equals(LOCAL_CASH_SUB_TENDER_TYPE)){
                altTenderType = ALTERNATE_CASH_SUB_TENDER_TYPE;
            }
            
            // Tender types 2000 and 2030 both map to the same alternate ID.
            if(field.getValue().equals(LOCAL_CHECK_SUB_TENDER_TYPE) || field.getValue().equals(LOCAL_ECHECK_SUB_TENDER_TYPE)){
                altTenderType = ALTERNATE_CHECK_SUB_TENDER_TYPE;
            }
            
            if(field.getValue().equals(LOCAL_TRAVELERS_CHECK_SUB_TENDER_TYPE)){
                altTenderType = ALTERNATE_TRAVELERS_CHECK_SUB_TENDER_TYPE;
            }
            
            if(field.getValue().equals(LOCAL_STORE_CREDIT_SUB_TENDER_TYPE)){
                altTenderType = ALTERNATE_STORE_CREDIT_SUB_TENDER_TYPE;
            }
            
            if(field.getValue().equals(LOCAL_GIFT_CERTIFICATE_SUB_TENDER_TYPE)){
                altTenderType = ALTERNATE_GIFT_CERTIFICATE_SUB_TENDER_TYPE;
            }
            
            // A foreign currency tender with a type not listed here fails the mapping rather than
            // keeping its original ID.
            if(altTenderType == null)
            {
                String message = "There is not alternate tender type ID (foreign currency) for ID: " + 
                field.getValue();
                
                logger.error(message);
                throw new ExportFileException(message);
            }
            
            
            field.setValue(altTenderType);
        }
        return ColumnMapIfc.SUCCESS;
    }

}
