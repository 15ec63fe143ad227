/*
 * Fills one export field with a personal identification value. It reads the encrypted
 * ID_NCRPT_PRSL_AZN column of the current row and decrypts it through the shared EncryptionUtility
 * instance. The incoming column value is never used.
 */
package oracle.retail.stores.exportfile.rtlog.fieldmappers;

import oracle.retail.stores.encryption.utility.EncryptionUtility;
import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.formater.FieldFormatIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;
import oracle.retail.stores.exportfile.mapper.ColumnMapIfc;
import oracle.retail.stores.exportfile.mapper.EntityMapperIfc;
import oracle.retail.stores.exportfile.mapper.FieldMapper;
import oracle.retail.stores.exportfile.mapper.FieldMapperIfc;
import oracle.retail.stores.keystoreencryption.EncryptionServiceException;
import oracle.retail.stores.persistence.utility.ARTSDatabaseIfc;
import oracle.retail.stores.xmlreplication.extractor.ReplicationExportException;
import oracle.retail.stores.xmlreplication.result.EntityIfc;
import oracle.retail.stores.xmlreplication.result.Row;

public class IdentificationIdMapper extends FieldMapper implements ARTSDatabaseIfc, FieldMapperIfc
{

    public IdentificationIdMapper()
    {
    }


    @Override
    public int map(String columnValue, Row row,
                   ColumnMapIfc columnMap, FieldFormatIfc field,
                   RecordFormatIfc record, EntityIfc entity, EntityMapperIfc entityMapper) throws ExportFileException
    {

        try
        {
            EncryptionUtility encryptionUtil = EncryptionUtility.getInstance();
            // The column is read from the row rather than taken from columnValue. A row read
            // failure aborts mapping as an ExportFileException, while a decryption failure falls
            // to the second handler.
            String identificationId = encryptionUtil.getDecryptedPassword(row.getFieldValueAsString("ID_NCRPT_PRSL_AZN"));
            field.setValue(identificationId);
        }
        catch (ReplicationExportException e)
        {
            logger.error("Failed mapping IdentificationId.", e);
            throw new ExportFileException("Failed mapping IdentificationId.", e);
        }
        catch(EncryptionServiceException e)
        {
            // A decryption failure is only logged, so the field is not set by this call, SUCCESS
            // is still returned and the record continues through the export.
            logger.error("Could not decrypt text"+e.getLocalizedMessage());
        }
        return ColumnMapIfc.SUCCESS;
    }
}
