/*
 * Builds a cheque account field from two encrypted values: the bank ID in the mapped column and
 * the account number in ID_NCRPT_ACNT_CHK. Both are decrypted through the EncryptionUtility
 * singleton. They are joined with a single space, or the account number is written alone when the
 * bank ID decrypts to nothing.
 */
package oracle.retail.stores.exportfile.rtlog.fieldmappers;

import oracle.retail.stores.common.utility.Util;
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

public class  CheckDecryptAccountNumberMapper extends FieldMapper implements ARTSDatabaseIfc, FieldMapperIfc 
{
    public CheckDecryptAccountNumberMapper()
    {
        super();
    }

    /**
     *Map data field within columnValue property to the field
     */
    @Override
    public int map(String columnValue, Row row, ColumnMapIfc columnMap, FieldFormatIfc field, RecordFormatIfc record,
            EntityIfc entity, EntityMapperIfc entityMapper) throws ExportFileException {
        try {
            EncryptionUtility encryptionUtil = EncryptionUtility.getInstance();
            String bankIDNumber = encryptionUtil.getDecryptedPassword(columnValue);
            // Reading the row can throw ReplicationExportException, which is logged, turned into
            // an ExportFileException below and ends this mapping.
            String accountNumber =  encryptionUtil.getDecryptedPassword(row.getFieldValueAsString( "ID_NCRPT_ACNT_CHK"));

            if(Util.isEmpty(bankIDNumber)) 
            {
                field.setValue(accountNumber);
            }
            else
            {
                // For example, bank ID "111" and account "2222" give "111 2222".
                field.setValue(bankIDNumber + " " + accountNumber);
            }
        } 
        catch(ReplicationExportException e) 
        {
            logger.error("Failed mapping ChequeAccountNumber.",e);
            throw new ExportFileException("Failed mapping ChequeAccountNumber.",e);
        } catch (EncryptionServiceException e1) {
            // A decryption failure is only logged, with its message and without the stack trace.
            // The field is not set and SUCCESS is still returned.
            logger.error("Could not decrypt text" + e1.getLocalizedMessage());
        }
        return ColumnMapIfc.SUCCESS;
    }
}
