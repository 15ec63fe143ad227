/*
 * Chooses a one-letter cardholder verification code for a tender record from the tender type
 * column and the row's signature image column CH_IM_TND_AZN_CT. Debit tenders ("DBIT") get "P",
 * tenders with no signature data get "C", and the rest get "S".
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
import oracle.retail.stores.exportfile.rtlog.RTLogRecordFormatConstantsIfc;
import oracle.retail.stores.persistence.utility.ARTSDatabaseIfc;
import oracle.retail.stores.xmlreplication.result.EntityIfc;
import oracle.retail.stores.xmlreplication.result.Row;

public class  CardholderVerificationMapper extends FieldMapper implements FieldMapperIfc, RTLogRecordFormatConstantsIfc,
    ARTSDatabaseIfc {
    /**
     *Map data field within columnValue property to the field
     */
    @Override
    public int map(String columnValue, Row row, ColumnMapIfc columnMap, FieldFormatIfc field, RecordFormatIfc record,
            EntityIfc entity, EntityMapperIfc entityMapper) throws ExportFileException {       
        try {
                String tenderTypeCode = columnValue;
                // The signature column is read before the tender type is tested, so a failure
                // while reading it lands in the catch below, even for debit tenders.
                String customerSignatureImage = row.getFieldValueAsString("CH_IM_TND_AZN_CT");
                
                // The comparison is case-sensitive, so "dbit" falls through to the signature
                // checks. A null column value throws here and is also caught below.
                if (tenderTypeCode.equals("DBIT")) {
                    //When the tender is a Pin Based Debit 
                    field.setValue("P");
                } else if (Util.isEmpty(customerSignatureImage) ||customerSignatureImage == null || customerSignatureImage.equalsIgnoreCase("null") ) {
                        //When there is no customer signature data then 
                        field.setValue("C");
                } else {
                    //A customer signature is available - meaning it was signed
                   field.setValue("S");
                }
        } catch(Exception e) {
               // On any exception the field keeps whatever value it held before and map still
               // returns SUCCESS, so the failure shows only in this warning.
               logger.warn("Failed mapping ccCardholderVerification for TransactionTender. Using default value.",e);
        }
        return ColumnMapIfc.SUCCESS;
    }
}
