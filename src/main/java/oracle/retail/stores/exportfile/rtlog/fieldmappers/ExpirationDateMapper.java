package oracle.retail.stores.exportfile.rtlog.fieldmappers;

import oracle.retail.stores.common.utility.Util;
import oracle.retail.stores.exportfile.EncryptionAdapterIfc;
import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.formater.FieldFormatIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;
import oracle.retail.stores.exportfile.mapper.ColumnMapIfc;
import oracle.retail.stores.exportfile.mapper.EntityMapperIfc;
import oracle.retail.stores.exportfile.mapper.FieldMapper;
import oracle.retail.stores.exportfile.mapper.FieldMapperIfc;
import oracle.retail.stores.xmlreplication.result.EntityIfc;
import oracle.retail.stores.xmlreplication.result.Row;

/**
 * The <code>ExpirationDateMapper</code> class decrypts the credit
 * card expiration date and formats it.
 * 
 */
public class ExpirationDateMapper extends FieldMapper implements FieldMapperIfc 
{
    /**
     * The <code>map</code> method uses the {@link EncryptionAdapterIfc} defined
     * by the entity mapper to decrypt the field value. The decrypted field will 
     * then be formatted using {@link Util#convertDateFormat(String)}.  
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
     * @throws ExportFileException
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
        // An empty value leaves eight blanks, which keeps the fixed width of the field.
        if (Util.isEmpty(columnValue) )
        {
            field.setValue("        ");
        }
        else
        {
            // If no encryption adapter is configured, the eight blanks are written instead of the
            // date.
            String ccExpiryDate = "        ";
            
            EncryptionAdapterIfc encryptionAdapter = entityMapper.getEncryptionAdapter();
            if (encryptionAdapter != null )
            {
                try
                {
                    // The decrypted bytes are turned into text with the platform's default
                    // charset.
                    ccExpiryDate = new String(encryptionAdapter.decrypt(columnValue));
                    ccExpiryDate = Util.convertDateFormat(ccExpiryDate);
                }
                catch(Exception e)
                {
                    logger.warn("Unable to decrypt ccNo. Using default value.", e);
                    // The log message says a default value is used, but the error is rethrown and
                    // no value is set.
                    throw new ExportFileException(e.getMessage(), e.getCause());
                }
            }
            field.setValue(ccExpiryDate);
        }
        return ColumnMapIfc.SUCCESS;
    }
}
