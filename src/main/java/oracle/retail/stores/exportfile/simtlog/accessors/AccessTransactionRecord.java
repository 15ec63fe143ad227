package oracle.retail.stores.exportfile.simtlog.accessors;

import com.oracle.retail.integration.base.bo.postrndesc.v1.PosTrnItmTranCode;
import com.oracle.retail.integration.base.bo.postrndesc.v1.PosTrnOrdResvType;

import java.math.BigDecimal;

import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.formater.RecordFormatCatalogIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;
import oracle.retail.stores.exportfile.mapper.AbstractAccessor;
import oracle.retail.stores.exportfile.mapper.AccessorIfc;
import oracle.retail.stores.exportfile.mapper.MappingResultIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogMappingResultIfc;
import oracle.retail.stores.exportfile.simtlog.SIMTLogMappingObjectFactoryContainer;
import oracle.retail.stores.exportfile.simtlog.SIMTLogPlaceHolderRecordFormat;
import oracle.retail.stores.exportfile.simtlog.SIMTLogRecordFormatConstantsIfc;
import oracle.retail.stores.persistence.utility.ARTSDatabaseIfc;
import oracle.retail.stores.xmlreplication.extractor.ReplicationExportException;
import oracle.retail.stores.xmlreplication.result.EntityIfc;
import oracle.retail.stores.xmlreplication.result.Row;
import oracle.retail.stores.xmlreplication.result.TableIfc;

/**
 * Base accessor that builds the SIM TLog transaction record of a line item,
 * including its transaction code and reservation type.
 */
public abstract class AccessTransactionRecord extends AbstractAccessor implements AccessorIfc, 
SIMTLogRecordFormatConstantsIfc, ARTSDatabaseIfc
{
    /** The transaction number of the current transaction */
    protected String transactionNumber  = "";
    /** This variable contains the original transaction number */
    protected String originalTransactionNumber = "";
    /** The transaction type from tr_trn.ty_trn */
    protected int  transactionType;
    /** This variable represents the original transaction type */
    protected int originalTransactionType;
    /** The transaction code for the item */
    protected String transactionCode = "";
    /** The reservation type for the item */
    protected String reservationType = "";
    /** The order type. */
    protected int  orderType;
    /** The previous order status */
    protected int previousOrderStatus;
    /** The order line item status */
    protected int orderLineItemStatus;
    /** The order disposition code */
    protected int orderLineItemDispositionCode;
    /** The previous order line item status */
    protected int previousOrderLineItemStatus;
    /** A flag indicating whether or not the item is a return item */
    protected boolean isReturnItem = false;
    /** A flag indicating whether or not the item is a cross-channel order item. */
    protected boolean isCrossChannelOrderItem = false;
    /** This variable indicates whether a transaction code needs to be written out. */
    private boolean updateCode = false;
    /** This variable indicates whether a transaction needs to be exported */
    private boolean isExportable = true;

    /**
     * Returns the working record format instance.
     * @param recordName  Record format index as a string.
     * @param tableName Name of table that is the key to the row.
     * @param row The row being mapped.
     * @param results Mapping results object.
     * @param formatCatalog Record format catalog.
     * @param entity Entity Object containing values to be formatted.
     * @return The working record format instance.
     * @throws ExportFileException
     */
    @Override
    public RecordFormatIfc getWorkingRecordFormat(String recordName, 
            String tableName, Row row, 
            MappingResultIfc results,
            RecordFormatCatalogIfc formatCatalog,
            EntityIfc entity)
    throws ExportFileException
    {
        RTLogMappingResultIfc simtlogResults = (RTLogMappingResultIfc) results;

        // If neither table branch matches, line stays 0 and the transaction record stored at index
        // 0 is fetched below.
        int line = 0;

        RecordFormatIfc headerRecordFormat 
        = simtlogResults.getTransactionHeader();

        // Since the transaction header record was parsed out first, we can
        // use it to extract information needed before this method is run.

        // Retrieve the transaction number and transaction types
        transactionNumber = getTransactionNumber(headerRecordFormat);

        try
        {
            // Retrieve the transaction type
            transactionType = getTransactionType(entity, transactionNumber);
            
            // originalTransactionType is filled only for type 3. Otherwise it keeps its reset
            // value of 0, which is not an order type, so the table checks below depend only on
            // transactionType.
            if (transactionType == 3)
            {
                // Retrieve the original transaction type
                originalTransactionType = getOriginalTransactionType(entity);
            }

            // Decide which record to write based on table name and transaction type.
            if (tableName.equals("TR_LTM_SLS_RTN_ORD") &&
                (isOrderTransactionType(transactionType) || isOrderTransactionType(originalTransactionType)))
            {
                // Get the POS journal line item number.
                line = Integer.parseInt(row.getFieldValueAsString("AI_LN_ITM"));
                // Only the exact value "1" marks a cross-channel item. Any other value counts as
                // false.
                isCrossChannelOrderItem = row.getFieldValueAsString("FL_XC_ORD_ITM").equals("1");
                
                // Get the current order line item status
                orderLineItemStatus = getOrderLineItemStatus(entity, row, line);
                
                // For a line item status of 7 or -1 outside of type 3 transactions,
                // the item order status of the row is used instead.
                if ((orderLineItemStatus == 7 ||
                    orderLineItemStatus == -1) &&
                    transactionType != 3)
                {
                    // For status 7 or -1 outside a type 3 transaction, the status is taken from
                    // ST_ITM_ORD of this row. Type 3 keeps the status read from ST_LN_ITM_ORD.
                    orderLineItemStatus = Integer.parseInt(row.getFieldValueAsString("ST_ITM_ORD"));
                }
       
                // Retrieve the order type.
                orderType = getOrderType(entity);
                
                // Cross-channel order items are not exported unless the transaction
                // is of type 24 or the line item status is 5 or 4.
                if (isCrossChannelOrderItem == true &&
                    transactionType != 24 &&
                    orderLineItemStatus != 5 &&
                    orderLineItemStatus != 4)
                {
                    // This flag is only ever lowered here. reset() restores it to true for the
                    // next call.
                    isExportable = false;
                }
                
                // The order matters here. getReservationType and getTransactionCode read
                // transactionType, orderType, orderLineItemStatus and
                // orderLineItemDispositionCode, which are set above. getTransactionCode can also
                // clear isExportable for types 23 and 25, so it must run before the exportable
                // check further down.
                reservationType = this.getReservationType().value();
                // This may set isExportable to false as a side effect, even though a code value is
                // still returned.
                transactionCode = this.getTransactionCode().value();
                updateCode = true;
            }
            else if (tableName.equals("TR_LTM_SLS_RTN") &&
                    !isOrderTransactionType(transactionType) && !isOrderTransactionType(originalTransactionType))
            {   
                // Get the POS journal line item number.
                line = Integer.parseInt(row.getFieldValueAsString("AI_LN_ITM"));

                // If the returned row is found to have a negative quantity, this item is a return.
                isReturnItem =  (new BigDecimal(row.getFieldValueAsString("QU_ITM_LM_RTN_SLS")).signum() < 0);
                
                // Set the transaction and reservation type values.
                reservationType = this.getReservationType().value();
                transactionCode = this.getTransactionCode().value();
                // Setting updateCode makes the two code fields get written into the record below.
                updateCode = true;
            }
            else if (tableName.equals("TR_LTM_SLS_RTN"))
            {
                // Get the POS journal line item number.
                line = Integer.parseInt(row.getFieldValueAsString("AI_LN_ITM"));
                // This branch covers a TR_LTM_SLS_RTN row of an order transaction. Only the line
                // and the return flag are set, and updateCode stays false, so the code fields of
                // the record are left untouched.
                isReturnItem =  (new BigDecimal(row.getFieldValueAsString("QU_ITM_LM_RTN_SLS")).signum() < 0);
            }
        }
        catch (ReplicationExportException ree)
        {
            // The new exception is built from the cause of ree, not from ree itself.
            throw new ExportFileException(ree.getMessage(), ree.getCause());
        }
        catch (Exception e)
        {
            // This catches parse failures of non-numeric fields and NullPointerExceptions from
            // lookups that found no row.
            throw new ExportFileException(e.getMessage(), e);
        }

        // Local Variables
        RecordFormatIfc workingRecordFormat;

        // Get the transaction record. It may be a placeholder which needs to
        // be replaced with a real entry.
        boolean isTransactionRecordReplacement = false;
        // This returns null when no record exists yet for this line.
        workingRecordFormat = simtlogResults.getTransactionRecord(line);

        // A placeholder is replaced only when the line item type is SR or TN. Other placeholders
        // are returned as they are.
        if (workingRecordFormat instanceof SIMTLogPlaceHolderRecordFormat)
        {
            isTransactionRecordReplacement = getTransactionRecordBoolean(entity, line);
        }

        // A fresh record is copied from the template and registered under the line number, taking
        // the place of any placeholder.
        if (workingRecordFormat == null ||
                isTransactionRecordReplacement )
        {
            // Created the record format hierarchy
            workingRecordFormat = SIMTLogMappingObjectFactoryContainer.getInstance().
            getFormatObjectFactory().getRecordFormatInstance();

            // Initialize the record by making a deep copy of the template.
            RecordFormatIfc template = formatCatalog.getFormat(getRecordFormatIndex());

            template.makeDeepCopyOfTemplate( workingRecordFormat);

            // add the transaction record to the simtlog mapping results.
            simtlogResults.addTransactionRecord(workingRecordFormat, line);
        }
        
        // Write out the transaction code and the reservation type code.
        if (updateCode == true)
        {
            // These fields are written only when one of the first two branches computed the codes.
            workingRecordFormat.getFieldFormat("TransactionCode").setValue(transactionCode);
            workingRecordFormat.getFieldFormat("ReservationType").setValue(reservationType);
        }
        
        // If the item is not exportable then the exportable flag will be set to false.
        if (isExportable == false)
        {
            // Nothing here sets the flag back to true, so one non-exportable call marks the record
            // for good.
            workingRecordFormat.setExportable(false);
        }

        // Reset the instance variables to their initial values.
        reset();

        // By this point the instance fields have already been cleared, so the returned record is
        // the only result of this call.
        return workingRecordFormat;
    }

    /**
     * This method returns a boolean value indicating whether the passed in
     * type is an order transaction type.
     * @param type the transaction type
     * @return boolean order transaction type
     */
    private boolean isOrderTransactionType(int type)
    {
        // The order transaction types are 23, 24, 25 and 26.
        boolean isOrderTransactionType = false;
        
        // Check against the order transaction types
        if (type == 23 ||
                type == 25 ||
                type == 24 ||
            type == 26)
        {
            isOrderTransactionType = true;
        }
        
        return isOrderTransactionType;
    }
    
    /**
     * This method returns a boolean value indicating whether the passed in
     * type is a layaway transaction type.
     * @param type the transaction type
     * @return boolean layaway transaction type
     */
    private boolean isLayawayTransactionType(int type)
    {
        // The layaway transaction types are 19, 20, 21 and 22.
        boolean isLayawayTransactionType = false;
        
        // Check against the layaway transaction types
        if (type == 20 ||
                type == 22 ||
                type == 19 ||
            type == 21)
        {
            isLayawayTransactionType = true;
        }
        
        return isLayawayTransactionType;
    }

    /**
     * This method returns the PosTrnOrdResvType
     * based on the transaction type
     * @return PosTrnOrdResvType
     */
    public PosTrnOrdResvType getReservationType()
    {
        // Any type not listed below, for example 39, yields NO_VALUE.
        PosTrnOrdResvType reservationType = PosTrnOrdResvType.NO_VALUE;
        
        switch(transactionType)
        {
            case 1:
            case 2:
            {
                reservationType = PosTrnOrdResvType.NO_VALUE;
                break;
            }
            case 19:
            case 20:
            case 21:
            case 22:
            {
                reservationType = PosTrnOrdResvType.LAYAWAY;
                break;
            }
            case 23:
            {
                // For type 23, order type 1 is checked before the cross-channel flag, so a
                // cross-channel special order is still SPECIAL_ORDER.
                if (orderType == 1)
                {
                    reservationType = PosTrnOrdResvType.SPECIAL_ORDER;
                }
                else if (isCrossChannelOrderItem && orderType == 2)
                {
                    reservationType = PosTrnOrdResvType.WEB_ORDER;
                }
                else if (orderLineItemStatus == 4)
                {
                    // Status 4 yields NO_VALUE only when neither the special-order nor the
                    // web-order case applied.
                    reservationType = PosTrnOrdResvType.NO_VALUE;
                }
                else
                {
                    reservationType = PosTrnOrdResvType.PICKUP_OR_DELIVERY;
                }
                break;
            }
            case 24:
            case 25:
            case 26:
            {
                // A line with disposition 4 has no reservation type;
                // otherwise it depends on the order type.
                if (orderLineItemDispositionCode == 4)
                {
                    // Disposition 4 is checked before the order type, so it overrides
                    // SPECIAL_ORDER and WEB_ORDER.
                    reservationType = PosTrnOrdResvType.NO_VALUE;
                }
                else if (orderType == 1)
                {
                    reservationType = PosTrnOrdResvType.SPECIAL_ORDER;
                }
                else if (isCrossChannelOrderItem && orderType == 2)
                {
                    reservationType = PosTrnOrdResvType.WEB_ORDER;
                }
                else
                {
                    reservationType = PosTrnOrdResvType.PICKUP_OR_DELIVERY;
                }
            break;
            }
            case 3:
            {
                // A void whose original is neither an order nor a layaway keeps NO_VALUE.
                if (isOrderTransactionType(originalTransactionType))
                {
                    // For order type 2 the line item status decides the
                    // reservation type; the default is NO_VALUE.
                    if (orderType == 2)
                    {
                        // Statuses 0 and 2 map to PICKUP_OR_DELIVERY, as does 7 unless the
                        // disposition is 4. Every other status maps to NO_VALUE.
                        switch(orderLineItemStatus)
                        {
                            case 0:
                            case 2:
                            {
                                reservationType = PosTrnOrdResvType.PICKUP_OR_DELIVERY;
                                break;
                            }
                            case 7:
                            {
                                if (orderLineItemDispositionCode == 4)
                                {
                                    reservationType = PosTrnOrdResvType.NO_VALUE;
                                }
                                else
                                {
                                    reservationType = PosTrnOrdResvType.PICKUP_OR_DELIVERY;
                                }
                                break;
                            }
                            default:
                            {
                                reservationType = PosTrnOrdResvType.NO_VALUE;
                            }
                        }
                    }
                    else if (orderType == 1)
                    {
                        reservationType = PosTrnOrdResvType.SPECIAL_ORDER;
                    }
                    else
                    {
                        // In a void, any order type other than 1 or 2 becomes WEB_ORDER, without
                        // checking the cross-channel flag.
                        reservationType = PosTrnOrdResvType.WEB_ORDER;
                    }
                }
                else if (isLayawayTransactionType(originalTransactionType) == true)
                {
                    reservationType = PosTrnOrdResvType.LAYAWAY;
                }
                break;
            }
            default:
            {
                break;
            }
        }

        return reservationType;
    }

    /**
     * This method returns an int representation of the transaction type.
     *
     * @param entity Entity containing the transaction tables
     * @param transactionNumber the transaction number
     * @return int transaction type
     * @throws Exception
     * @throws ReplicationExportException 
     */
    protected int getTransactionType(EntityIfc entity,
                                     String transactionNumber) throws Exception, ReplicationExportException
    {
        // Retrieve the table object for table tr_trn.
        TableIfc transactionTable = entity.getTable("TR_TRN");

        // Retrieve the associated transaction row for the transaction number
        Row transactionRow = findFirstRowWhere(transactionTable, "AI_TRN", transactionNumber);

        String transactionType = transactionRow.getFieldValueAsString("TY_TRN");

        // This throws a NumberFormatException when TY_TRN is not numeric.
        return Integer.parseInt(transactionType);
    }

    /**
     * This method returns an int representation of the original transaction type.
     *
     * @param entity Entity containing the transaction tables
     * @return int transaction type
     * @throws Exception
     * @throws ReplicationExportException 
     */
    protected int getOriginalTransactionType(EntityIfc entity) throws Exception, ReplicationExportException
    {
        // Retrieve the table object for table tr_trn.
        TableIfc transactionTable = entity.getTable("TR_TRN");

        // Retrieve the associated transaction row for the transaction number
        originalTransactionNumber = getOriginalTransactionNumber(entity);
        Row transactionRow = findFirstRowWhere(transactionTable, "AI_TRN", originalTransactionNumber);

        String originalTransactionType = transactionRow.getFieldValueAsString("TY_TRN");

        return Integer.parseInt(originalTransactionType);
    }

    /**
     * This method returns the original transaction number.
     *
     * @param entity Entity containing the post void table
     * @return String transaction number
     * @throws Exception, ReplicationExportException 
     */
    protected String getOriginalTransactionNumber(EntityIfc entity) throws Exception, ReplicationExportException
    {
        // Get the table object for table tr_vd_pst.
        TableIfc postVoidTable = entity.getTable("TR_VD_PST");
        
        // Retrieve the associated post void row for the transaction number
        Row originalTransactionRow = findFirstRowWhere(postVoidTable, "AI_TRN", transactionNumber);
        // This also stores the number in the field, which getOrderType and getOrderLineItemStatus
        // read for voids.
        originalTransactionNumber = originalTransactionRow.getFieldValueAsString("AI_TRN_VD");
        
        return originalTransactionNumber;
    }    

    /**
     * This method returns the transaction number from the transaction header record.
     *
     * @param headerRecordFormat
     * @return String transaction number
     * @throws ExportFileException
     */
    protected String getTransactionNumber(RecordFormatIfc headerRecordFormat) throws ExportFileException
    {
        // Skip the first eight characters of the header value and parse
        // the rest as the transaction sequence number.
        int txnNumber = Integer.parseInt(headerRecordFormat.getFieldFormat("TransactionNumber").getValue().substring(8));
        // The first eight characters of the header value are dropped and the rest is parsed as an
        // int, so leading zeros are removed. For example, "ABCD0001000123" gives "123".
        String transactionNumber = String.valueOf(txnNumber);

        return transactionNumber;
    }

    /**
     * This method returns the order type and stores the previous order status.
     *
     * @param entity
     * @return The order type.
     */
    protected int getOrderType(EntityIfc entity) throws Exception, ReplicationExportException
    {
        // Retrieve the table object for table tr_or_ord.
        TableIfc orderTable = entity.getTable("TR_OR_ORD");

        // Retrieve the appropriate transaction number.
        // On void, we need to use the original.
        String txnNumber = transactionNumber;
        // This relies on originalTransactionNumber having been set earlier by
        // getOriginalTransactionType. Otherwise it is the empty string and no row matches.
        if (transactionType == 3) txnNumber = originalTransactionNumber;
        
        // Retrieve the corresponding row for the order transaction.
        Row orderRow = findFirstRowWhere(orderTable, "AI_TRN", txnNumber );
        String orderType = orderRow.getFieldValueAsString("TY_ORD");
        
        // Retrieve the previous order status.
        previousOrderStatus = Integer.valueOf(orderRow.getFieldValueAsString("ST_PREV_ORD"));

        // ST_PREV_ORD is stored above as a side effect, and type 25 in getTransactionCode reads
        // it.
        return Integer.valueOf(orderType);
    }
    
    /**
     * This method returns the order line item status of the row and stores
     * its disposition code.
     *
     * @param entity
     * @param row
     * @param lineItemSeq
     * @return The order line item status.
     * @throws Exception
     * @throws ReplicationExportException 
     */
    protected int getOrderLineItemStatus(EntityIfc entity, Row row, int lineItemSeq) throws Exception, ReplicationExportException
    {
        // Retrieve the table object for table tr_or_ord and tr_trn.
        TableIfc orderStatusTable = entity.getTable("TR_OR_ORD");
        TableIfc transactionTable = entity.getTable("TR_TRN");
        
        // Retrieve the appropriate transaction number.
        // On void, we need to use the original.
        String txnNumber = transactionNumber;
        // For a void, the lookup uses the original transaction number set earlier in the same
        // call.
        if (transactionType == 3) txnNumber = originalTransactionNumber;
        Row transactionRow = findFirstRowWhere(transactionTable, "AI_TRN", txnNumber);
        
        if (!transactionRow.getFieldValueAsString("TY_TRN").equals(String.valueOf(23)))
        {
            Row orderRow = findFirstRowWhere(orderStatusTable, "AI_TRN",txnNumber);
            txnNumber = orderRow.getFieldValueAsString("AI_TRN_ORGL");
        }

        // Get the order disposition
        String orderLineLineDisposition = row.getFieldValueAsString("DP_ORD_LN_ITM");
        // The disposition is kept in a field because getReservationType and getTransactionCode
        // branch on the value 4.
        orderLineItemDispositionCode = Integer.parseInt(orderLineLineDisposition);
        
        // Retrieve the current order line status
        String itemStatus = row.getFieldValueAsString("ST_LN_ITM_ORD");
        return Integer.parseInt(itemStatus);
    }

    /**
     * This method return the transaction code to be written in the simtlog.
     *
     * @return PosTrnItmTranCode.
     */
    protected PosTrnItmTranCode getTransactionCode()
    {
        // SALE is the default for every type not handled below, and it stays when no inner branch
        // matches.
        PosTrnItmTranCode tranCode = PosTrnItmTranCode.SALE;
        
        switch(transactionType)
        {
            case 1: // Intentional fall-through
            case 39:
            {
                if (isReturnItem == false)
                {
                    tranCode = PosTrnItmTranCode.SALE;
                }
                else
                {
                    tranCode = PosTrnItmTranCode.RETURN;
                }
                break;
            }
            case 2:
            {
                if (isReturnItem)
                {
                    tranCode = PosTrnItmTranCode.RETURN;
                }
                else
                {
                    tranCode = PosTrnItmTranCode.SALE;
                }
                break;
            }
            case 3:
            {
                // Voided sales and returns map directly. Order and layaway originals are resolved
                // by status or original type.
                if (originalTransactionType == 1)
                {
                    tranCode = PosTrnItmTranCode.VOID_SALE;
                }
                else if (originalTransactionType == 2)
                {
                    tranCode = PosTrnItmTranCode.VOID_RETURN;
                }
                else if (isOrderTransactionType(originalTransactionType))
                {
                    // For a voided order whose order type is not 2, or whose status is not 3, 6 or
                    // 7, the code stays SALE.
                    if (orderType == 2)
                    {
                        switch (orderLineItemStatus)
                        {
                            case 3:
                            case 6:
                            {
                                tranCode = PosTrnItmTranCode.ORDER_CANCEL;
                                break;
                            }
                            // Status 7 with disposition 4 is a void sale; else order cancel
                            case 7:
                            {
                                if (orderLineItemDispositionCode == 4)
                                {
                                    tranCode = PosTrnItmTranCode.VOID_SALE;
                                }
                                else
                                {
                                    tranCode = PosTrnItmTranCode.ORDER_CANCEL;
                                }
                                break;
                            }
                            default:
                                break;
                        }
                    }
                }
                else if (isLayawayTransactionType(originalTransactionType) == true)
                {
                    // Voids of layaway originals 21 and 22 keep the default SALE.
                    switch (originalTransactionType)
                    {
                        case 19:
                        {
                            tranCode = PosTrnItmTranCode.ORDER_CANCEL;
                            break;
                        }
                        case 20:
                        {
                            tranCode = PosTrnItmTranCode.ORDER_CANCEL_FULFILL;
                            break;
                        }
                        default:
                            break;
                    }
                }
                else
                {
                    // A void of any other original type, including 0, is written as VOID_SALE.
                    tranCode = PosTrnItmTranCode.VOID_SALE;
                }
                break;
            }
            case 19:
            {
                tranCode = PosTrnItmTranCode.ORDER_NEW;
                break;
            }
            case 20:
            {
                tranCode = PosTrnItmTranCode.ORDER_FULFILL;
                break;
            }
            case 22:
            {
                tranCode = PosTrnItmTranCode.ORDER_CANCEL;
                break;
            }
            case 23:
            {
                // Transactions of order type 1 are not exported.
                if (orderType == 1)
                {
                    // The record is suppressed, yet SALE is still returned and written before the
                    // record is marked non-exportable.
                    isExportable = false;
                }
                else if (orderType == 2)
                {
                    if (orderLineItemStatus == 0 ||
                        orderLineItemStatus == 2)
                    {
                        tranCode = PosTrnItmTranCode.ORDER_NEW;
                    }
                    else if (orderLineItemStatus == 4)
                    {
                        tranCode = PosTrnItmTranCode.SALE;
                    }
                }
                break;
            }
            case 24:
            {
                // Disposition 4 takes precedence over both order types.
                if (orderLineItemDispositionCode == 4)
                {
                    tranCode = PosTrnItmTranCode.SALE;
                }
                else if (orderType == 1)
                {
                    // Statuses 3 and 6 cancel. Status 4 and every other status fulfill.
                    switch (orderLineItemStatus)
                    {
                        case 3:
                        {
                            tranCode = PosTrnItmTranCode.ORDER_CANCEL;
                            break;
                        }
                        case 4:
                        {
                            tranCode = PosTrnItmTranCode.ORDER_FULFILL;
                            break;
                        }
                        case 6:
                        {
                            tranCode = PosTrnItmTranCode.ORDER_CANCEL;
                            break;
                        }
                        default:
                        {
                            tranCode = PosTrnItmTranCode.ORDER_FULFILL;
                            break;
                        }
                    }
                }
                else
                {
                    // This mapping is the same as for order type 1.
                    switch (orderLineItemStatus)
                    {
                        case 3:
                        {
                            tranCode = PosTrnItmTranCode.ORDER_CANCEL;
                            break;
                        }
                        case 4:
                        {
                            tranCode = PosTrnItmTranCode.ORDER_FULFILL;
                            break;
                        }
                        case 6:
                        {
                            tranCode = PosTrnItmTranCode.ORDER_CANCEL;
                            break;
                        }
                        default:
                        {
                            tranCode = PosTrnItmTranCode.ORDER_FULFILL;
                            break;
                        }
                    }
                }
                break;
            }
            case 25:
            {
                // Order type 1 with a previous order status of 0 is not exported.
                if (orderType == 1 && previousOrderStatus == 0)
                {
                    isExportable = false;
                }
                else
                {
                    tranCode = PosTrnItmTranCode.ORDER_CANCEL;
                }
                break;
            }
            case 26:
            {
                tranCode = PosTrnItmTranCode.ORDER_FULFILL;
                // Disposition 4 overrides the fulfill code with SALE.
                if (orderLineItemDispositionCode == 4)
                {
                    tranCode = PosTrnItmTranCode.SALE;
                }
                break;
            }
            default:
            {
                break;
            }
        }

        return tranCode;
    }

    /**
     * This method determines whether the passed in line is a transaction record or return
     * item record depending on ty_ln_itm. If ty_ln_itm is SR(sale return) or TN(tender)
     * Then it is a transaction record.  If it is anything else it is an item return record.
     * @param entity
     * @param line
     * @return boolean True if transaction record, false if item return record.
     * @throws ExportFileException
     */
    private boolean getTransactionRecordBoolean(EntityIfc entity, int line) throws ExportFileException
    {
        boolean isTransactionRecord = false;
        // Get the type of line item.
        String type = getLineItemType(entity, Integer.toString(line));

        // SR and TN are the only line item types that cause a placeholder to be replaced by a new
        // record.
        if (type.equals("SR") || type.equals("TN"))
        {
            isTransactionRecord = true;
        }

        return isTransactionRecord;
    }

    /**
     * This method retrieves the line item type that is a member of the line item
     * Array. It is used to set aside the transaction records from the return
     * item records.
     * @param entity
     * @param line
     * @return String The line item type.
     * @throws ExportFileException
     */
    public String getLineItemType(EntityIfc entity, String line) throws ExportFileException
    {
        // If no row has the line number, the empty string is returned and the caller treats the
        // line as not a transaction record.
        String   lineItemType = "";

        try
        {
            // Retrieve the table object for tr_ltm_rtl_trn.
            TableIfc table = entity.getTable("TR_LTM_RTL_TRN");

            for (int i = 0; i < table.getNumberOfRowsRead(); i++ )
            {
                Row row = table.getRow(i);
                String columnValue = row.getFieldValueAsString("AI_LN_ITM");

                // Take the first row with the requested line item number and stop searching.
                if (line.equals(columnValue))
                {
                    lineItemType =  row.getFieldValueAsString("TY_LN_ITM");
                    // Setting i to the row count ends the loop, so the first matching row wins.
                    i = table.getNumberOfRowsRead();
                }
            }
        }
        catch (ReplicationExportException e)
        {
            throw new ExportFileException(e.getMessage(), e);
        }
        
        return lineItemType;
    }

    /**
     * Find the first row in the table whose column holds the search value.
     * @param table the table to search
     * @param columnName the column to compare
     * @param searchValue the value to look for
     * @return the first matching row, or null if none matches
     * @throws Exception if a row could not be read
     */
    protected Row findFirstRowWhere(TableIfc table, String columnName, String searchValue) throws Exception
    {
        Row returnRow = null;
        boolean found = false;

        // The loop stops at the first match, so when several rows share the value, later rows are
        // never seen. It returns null when nothing matches, and callers that read a field from the
        // result then throw a NullPointerException.
        for (int i = 0; (i < table.getNumberOfRowsRead()) && !found; i++)
        {
            Row row = table.getRow(i);
            String columnValue = row.getFieldValueAsString(columnName);

            // The comparison is made on searchValue, so a null column value simply does not match,
            // while a null searchValue throws.
            if (searchValue.equals(columnValue))
            {
                returnRow = row;
                found = true;
            }
        }
        return returnRow;
    }
    
    /**
     * This method will reset the instance variables of the class to their
     * original values.
     */
    private void reset()
    {
        // The accessor keeps per-call state in fields, so they are cleared after every record.
        // previousOrderStatus is not cleared; each getOrderType call overwrites it instead.
        reservationType = "";
        transactionCode= "";
        originalTransactionNumber = "";
        transactionNumber = "";
        orderLineItemDispositionCode = 0;
        orderLineItemStatus = 0;
        orderType = 0;
        originalTransactionType = 0;
        transactionType = 0;
        updateCode = false;
        isCrossChannelOrderItem = false;
        isReturnItem = false;
        isExportable = true;
    }
    
    /**
     * Returns the record format index.
     *
     * @return index to record format
     */
    abstract protected int getRecordFormatIndex();
}
