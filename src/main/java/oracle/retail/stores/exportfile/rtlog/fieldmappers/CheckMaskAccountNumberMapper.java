/*
 * Builds a cheque account field from the bank ID in the mapped column and the masked account
 * number in ID_MSK_ACNT_CHK, without any decryption. A non-empty bank ID is put before the account
 * number with one space; otherwise the account number is written alone.
 */
package oracle.retail.stores.exportfile.rtlog.fieldmappers;

import oracle.retail.stores.common.utility.Util;
import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.formater.FieldFormatIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;
import oracle.retail.stores.exportfile.mapper.ColumnMapIfc;
import oracle.retail.stores.exportfile.mapper.EntityMapperIfc;
import oracle.retail.stores.exportfile.mapper.FieldMapper;
import oracle.retail.stores.exportfile.mapper.FieldMapperIfc;
import oracle.retail.stores.persistence.utility.ARTSDatabaseIfc;
import oracle.retail.stores.xmlreplication.extractor.ReplicationExportException;
import oracle.retail.stores.xmlreplication.result.EntityIfc;
import oracle.retail.stores.xmlreplication.result.Row;

public class  CheckMaskAccountNumberMapper extends FieldMapper implements FieldMapperIfc, ARTSDatabaseIfc {
    public CheckMaskAccountNumberMapper()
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
           String bankIDNumber = columnValue;
           // Reading the masked column is the only step that can throw ReplicationExportException.
           // It is logged and rethrown as an ExportFileException.
           String accountNumber = row.getFieldValueAsString( "ID_MSK_ACNT_CHK");

           // An empty bank ID leaves just the account number, with no leading space.
           if(Util.isEmpty(bankIDNumber)) 
           {
               field.setValue(accountNumber);
           }
           else
           {
               // For example, "111" and "XXXX2222" give "111 XXXX2222".
               field.setValue(bankIDNumber + " " + accountNumber);
           }
       } 
       catch(ReplicationExportException e) 
       {
           logger.error("Failed mapping ChequeAccountNumber.",e);
           throw new ExportFileException("Failed mapping ChequeAccountNumber.",e);
       }
       return ColumnMapIfc.SUCCESS;
   }

}
