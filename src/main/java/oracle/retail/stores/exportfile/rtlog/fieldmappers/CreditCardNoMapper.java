/*
 * Decrypts the card number column through the encryption adapter that the entity mapper supplies,
 * and stores the result in the field as raw bytes.
 */
package oracle.retail.stores.exportfile.rtlog.fieldmappers;

import oracle.retail.stores.exportfile.EncryptionAdapterIfc;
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

public class  CreditCardNoMapper extends FieldMapper implements FieldMapperIfc, RTLogRecordFormatConstantsIfc, ARTSDatabaseIfc {
    /**
     *Map data field within columnValue property to the field
     */
    @Override
    public int map(String columnValue, Row row, ColumnMapIfc columnMap, FieldFormatIfc field, RecordFormatIfc record,
            EntityIfc entity, EntityMapperIfc entityMapper) throws ExportFileException {
        // Starts as an empty array, which is what the field receives when the entity mapper has no
        // encryption adapter.
        byte[] ccNo = new byte[0];
        EncryptionAdapterIfc encryptionAdapter = entityMapper.getEncryptionAdapter();
        // The if governs only the try statement, so setByteValue below runs whether or not an
        // adapter is present.
        if(encryptionAdapter != null)
            try {
                ccNo = encryptionAdapter.decrypt(columnValue);
            } catch (Exception e) {
                logger.warn("Unable to decrypt ccNo. Using default value.",e);
                // A decryption failure is logged and rethrown as an ExportFileException that
                // carries the original message and the original exception's cause, so the field is
                // not set.
                throw new ExportFileException(e.getMessage(),e.getCause()); 
            }
        
        field.setByteValue(ccNo);
        return ColumnMapIfc.SUCCESS;
    }
}
