/*
 * Maps an item id into an item record and adjusts related fields according to the row's
 * merchandise hierarchy level code. Gift card and gift certificate lines are flagged as GCN with a
 * voucher number and sub tender type. Undefined, alternate and unknown items are checked by item
 * type: service items become non-merchandise entries, and store coupons are suppressed. The record
 * is also suppressed when the transaction's mapping result reports no item and tax support.
 */
package oracle.retail.stores.exportfile.rtlog.fieldmappers;

import oracle.retail.stores.domain.stock.ProductGroupConstantsIfc;
import oracle.retail.stores.exportfile.EncryptionAdapterIfc;
import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.formater.FieldFormatIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;
import oracle.retail.stores.exportfile.mapper.ColumnMapIfc;
import oracle.retail.stores.exportfile.mapper.EntityMapperIfc;
import oracle.retail.stores.exportfile.mapper.FieldMapper;
import oracle.retail.stores.exportfile.mapper.FieldMapperIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogMappingResultIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogRecordFormatConstantsIfc;
import oracle.retail.stores.persistence.utility.ARTSDatabaseIfc;
import oracle.retail.stores.xmlreplication.extractor.ReplicationExportException;
import oracle.retail.stores.xmlreplication.result.EntityIfc;
import oracle.retail.stores.xmlreplication.result.Row;
import oracle.retail.stores.xmlreplication.result.TableIfc;

import org.apache.log4j.Logger;

public class ItemIDMapper extends FieldMapper implements FieldMapperIfc, RTLogRecordFormatConstantsIfc, ProductGroupConstantsIfc, ARTSDatabaseIfc
{
    protected static final Logger logger = Logger.getLogger(ItemIDMapper.class);

    public ItemIDMapper()
    {
    }

    @Override
    public int map(String columnValue, Row currentRow, ColumnMapIfc columnMap, FieldFormatIfc field, RecordFormatIfc record, EntityIfc entity, EntityMapperIfc entityMapper) throws ExportFileException
    {
        int returnCode = ColumnMapIfc.SUCCESS;
        String itemID = columnValue;
        FieldFormatIfc itemTypeField;
        try
        {
            itemTypeField = record.getFieldFormat("ItemType");
            // Gift card and certificate codes are checked first, so a row never enters both
            // branches.
            String levelCode = currentRow.getFieldValueAsString("LU_HRC_MR_LV");
            // if this item is a gift card, extract the number
            if(levelCode.equals("GCRD") 
                    || levelCode.equals("GCRT")){
                itemTypeField.setValue("GCN");
                FieldFormatIfc voucherField = record.getFieldFormat("Voucher");
                FieldFormatIfc reference8Field = record.getFieldFormat("ReferenceNumber8");
                // The default voucher number is the item id's bytes in the platform charset; only
                // GCRD replaces it with the decrypted card number.
                byte[] voucherNumber = columnValue.getBytes(); 
                if(levelCode.equals("GCRD"))
                {
                    // May be an empty array when there is no DO_CRD_GF row for this line or no
                    // encryption adapter is configured.
                    voucherNumber = getGiftCardNumber(currentRow, entity, entityMapper);
                    reference8Field.setValue(LOCAL_GIFT_CARD_SUB_TENDER_TYPE);
                }else{
                    reference8Field.setValue(LOCAL_GIFT_CERTIFICATE_SUB_TENDER_TYPE);
                }


               voucherField.setByteValue(voucherNumber);
            }else
            if(levelCode.equals("UNDF") 
                    || levelCode.equals("ALTR") 
                    || levelCode.equals("UNK"))
               {
                // if the item type (TY_ITM) is a gift certificate,
                    //   don't send the exportable record
                    // in addition, check if the item is not a merchandise item
                    //   set the NonMerchandiceItem field ONLY
                String type = currentRow.getFieldValueAsString("TY_ITM");
                // A non-numeric TY_ITM throws NumberFormatException, which the general handler
                // below turns into an ExportFileException.
                int itemType = Integer.parseInt(type);
                if(itemType == SERVICE_ITEM_TYPE){
                    FieldFormatIfc nmField = record.getFieldFormat("NonMerchandiceItem");
                    nmField.setValue(itemID);
                    itemTypeField.setValue("NMITEM");
                    // Clearing the id means the item id field itself is written as an empty string
                    // at the end, with the value moved to NonMerchandiceItem.
                    itemID="";
                }
                if (itemType == STORE_COUPON_ITEM_TYPE)
                {
                    // This check is separate from the service item check, so a type matching
                    // neither constant leaves the record unchanged.
                    record.setExportable(false);
                }
            }
               
        }
        catch (ReplicationExportException e)
        {
            String message = "Error mapping the item type.";
            logger.error(message, e);
            throw new ExportFileException(message, e);
        }
        catch (Exception e)
        {
            String message = "Error mapping the item type.";
            logger.error(message, e);
            throw new ExportFileException(message, e);
        }
        
        // Only transactions that support these record types should be processed.
        if ( ! ((RTLogMappingResultIfc)entityMapper.getResults()).isTransactionSupportsItemAndTax() ) 
        { 
            // Applied after the try block, so it can suppress a record that the branches above
            // left exportable.
            record.setExportable(false);
        }

        // Reached only when no exception was thrown; it carries the original column value unless
        // the service item branch emptied it.
        field.setValue(itemID);
        
        return returnCode;
    }



   /*
    * This method will return ONLY the gift card number.
    * The amount is not handled here.
    */
    protected byte[] getGiftCardNumber(Row row, EntityIfc entity, EntityMapperIfc entityMapper) throws ExportFileException
    {
        // Stays empty when no matching row or no encryption adapter exists, and the caller then
        // writes an empty voucher.
        byte[] giftCardNumber = new byte[0];

        try
        {
            String lineItemSequenceNumber = row.getFieldValueAsString("AI_LN_ITM");
            TableIfc table = entity.getTable("DO_CRD_GF"); 

            // Only the first row with the same line item sequence number is used.
            Row[] rows = findRowWhere(table, "AI_LN_ITM", lineItemSequenceNumber);
            if(rows != null && rows.length>0){
                String columnValue = rows[0].getFieldValueAsString("ID_NCRPT_ACNT_CRD");

                EncryptionAdapterIfc encryptionAdapter = entityMapper.getEncryptionAdapter();
                if (encryptionAdapter != null)
                {
                    try
                    {
                        giftCardNumber = encryptionAdapter.decrypt(columnValue);
                    }
                    catch (Exception e)
                    {
                        logger.warn("Unable to decrypt gift card number.", e);
                        // This ExportFileException is caught by the outer handler, so callers see
                        // the "Failed to find a GiftCard Number" message carrying this exception's
                        // cause.
                        throw new ExportFileException(e.getMessage(), e.getCause());
                    }
                }
            }
        }
        catch (Exception e)
        {
            String message = "Failed to find a GiftCard Number";
            logger.warn(message, e);
            throw new ExportFileException(message, e.getCause());
        }

        return giftCardNumber;
    }

    /**
     * Looks up the serial number of a gift certificate in DO_CF_GF for this line, returning ""
     * when no row matches.
     */
    protected String getGiftCertificateNumber(Row row, EntityIfc entity) throws ExportFileException
    {
        String giftCardNumber = "";

        try
        {
            String lineItemSequenceNumber = row.getFieldValueAsString("AI_LN_ITM");
            TableIfc table = entity.getTable("DO_CF_GF"); 

            Row[] rows = findRowWhere(table, "AI_LN_ITM", lineItemSequenceNumber);
            if(rows != null && rows.length>0){
                giftCardNumber = rows[0].getFieldValueAsString("ID_NMB_SRZ_GF_CF");
            }
        }
        catch (Exception e)
        {
            String message = "Failed to find a GiftCertificate Number";
            logger.warn(message, e);
            throw new ExportFileException(message, e.getCause());
        }

        return giftCardNumber;

    }

    /**
     * Returns the POS item id of the first AS_ITM_UNK row for this line, but only when its unknown
     * item type is exactly "GiftCertificate"; otherwise it returns "".
     */
    protected String getUnknownGiftCertificateNumber(Row row, EntityIfc entity) throws ExportFileException
    {
        String giftCertificateNumber = "";
        try
        {
            String lineItemSequenceNumber = row.getFieldValueAsString("AI_LN_ITM");
            TableIfc table = entity.getTable("AS_ITM_UNK"); 

            Row[] rows = findRowWhere(table, "AI_LN_ITM", lineItemSequenceNumber);
            if(rows != null && rows.length>0){
                Row itemRow = rows[0];
                String unknownItemType = itemRow.getFieldValueAsString("TY_ITM_UNK");
                if(unknownItemType.equals("GiftCertificate")){
                    giftCertificateNumber = rows[0].getFieldValueAsString("ID_ITM_POS");
                }
            }
        }
        catch (Exception e)
        {
            String message = "Failed to lookup up for a gift certificate in the unknown item table";
            logger.warn(message, e);
            throw new ExportFileException(message, e.getCause());
        }

        return giftCertificateNumber;

    }

}
