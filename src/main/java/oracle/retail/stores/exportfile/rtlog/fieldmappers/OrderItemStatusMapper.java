package oracle.retail.stores.exportfile.rtlog.fieldmappers;

import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.formater.FieldFormatIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;
import oracle.retail.stores.exportfile.mapper.ColumnMapIfc;
import oracle.retail.stores.exportfile.mapper.EntityMapperIfc;
import oracle.retail.stores.exportfile.mapper.FieldMapper;
import oracle.retail.stores.exportfile.mapper.FieldMapperIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogRecordFormatConstantsIfc;
import oracle.retail.stores.persistence.utility.ARTSDatabaseIfc;
import oracle.retail.stores.xmlreplication.extractor.ReplicationExportException;
import oracle.retail.stores.xmlreplication.result.EntityIfc;
import oracle.retail.stores.xmlreplication.result.Row;
import oracle.retail.stores.xmlreplication.result.TableIfc;

/**
 * The purpose of this class is to determine whether the ItemStatus should be kept, set to S for a
 * picked up item that is not a cross channel item, and whether the order line item is mapped at all.
 * For cancelled items the quantity sign is set to negative.
 */
public class OrderItemStatusMapper extends FieldMapper implements FieldMapperIfc, RTLogRecordFormatConstantsIfc,
                                                                    ARTSDatabaseIfc
{

    /**
     * Non-exportable records and fields already "R" return SUCCESS unchanged. Otherwise the quantity
     * sign may be set to "N", and the return is 1 only when the status is 4 and the item is not
     * cross channel, or the transaction type is 23; every other combination returns NEXT_MAPPING.
     */
    @Override
    public int map(String columnValue, Row row, ColumnMapIfc columnMap, FieldFormatIfc field, RecordFormatIfc record,
            EntityIfc entity, EntityMapperIfc entityMapper) throws ExportFileException
    {
        TableIfc resultTable = entity.getTable("TR_TRN");
        Row transRow = resultTable.getRow(0);

        int retValue = ColumnMapIfc.NEXT_MAPPING;

        // Stays NEXT_MAPPING unless a matching TR_LTM_SLS_RTN row has FL_PCKP_CANCL_PRC equal to 1.
        int flagPriceCancelled = 0;
        TableIfc saleReturnLineItemTable = entity.getTable("TR_LTM_SLS_RTN");

        if(record.isExportable())
        {

            if(field.getValue().equals("R"))
            {
                retValue = ColumnMapIfc.SUCCESS;

            }

            else
            {
                int trasactionType;

                try
                {
                    trasactionType = Integer.parseInt(transRow.getFieldValueAsString("TY_TRN"));

                    int seqNoInOrderItemStatus = Integer.parseInt(row.getFieldValueAsString("AI_LN_ITM"));
                    int numberOfRows = saleReturnLineItemTable.getNumberOfRowsRead();
                    // Linear scan by AI_LN_ITM; the first match wins, and no match leaves the flag
                    // at 0.
                    for(int i = 0 ; i < numberOfRows ; i++)
                    {
                        Row saleReturnLineItemRow = saleReturnLineItemTable.getRow(i);
                        int seqNoInSlsRtnLineItem = Integer.parseInt(saleReturnLineItemRow.getFieldValueAsString("AI_LN_ITM"));
                        if(seqNoInSlsRtnLineItem == seqNoInOrderItemStatus)
                        {
                            flagPriceCancelled = Integer.parseInt(saleReturnLineItemRow.getFieldValueAsString("FL_PCKP_CANCL_PRC"));
                            break;
                        }
                    }
                }
                catch(ReplicationExportException e)
                {
                    throw new ExportFileException("Unable to get Transaction Type Column from the Transaction Table.",e);
                }

                // columnValue must be integer text, otherwise NumberFormatException is thrown.
                int orderLineItemStatus = Integer.parseInt(columnValue);

                // The sign change applies regardless of the value returned below.
                if((orderLineItemStatus == ORDER_ITEM_STATUS_CANCELED || orderLineItemStatus == ORDER_ITEM_STATUS_VOIDED)
                                                                || flagPriceCancelled == 1)
                {
                    // set the quantity sign to negative if order item or its price is cancelled
                    FieldFormatIfc quantitySign = record.getFieldFormat("QuantitySign");
                    quantitySign.setValue("N");
                }

                if(orderLineItemStatus == ORDER_ITEM_STATUS_PICKED_UP)
                {
                    try
                    {
                        int isCrossChannelItem = Integer.parseInt(row.getFieldValueAsString("FL_XC_ORD_ITM"));
                        // Cross channel items keep their field value and only count through the
                        // type 23 check below.
                        if(isCrossChannelItem==0)
                        {
                            field.setValue("S");
                            retValue = ColumnMapIfc.SUCCESS;
                        }


                    }catch(ReplicationExportException e)
                    {
                        throw new ExportFileException("Unable to get cross channel order item flag column from the order line item table.",e);
                    }
                }

                /* If item has been picked up and transaction is order pick-up we will continue to write it to the file
                 */
                if(trasactionType == TRANSACTION_TYPE_ORDER_INITIATE && orderLineItemStatus == ORDER_ITEM_STATUS_PICKED_UP)
                {
                    // With type 23, status 4 returns SUCCESS even for a cross channel item whose field
                    // was left unchanged.
                    retValue = ColumnMapIfc.SUCCESS;
                }
            }
        }
        else
        {
           retValue = ColumnMapIfc.SUCCESS;
        }

        return retValue;
    }
}
