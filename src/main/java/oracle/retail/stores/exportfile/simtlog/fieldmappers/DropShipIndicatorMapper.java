package oracle.retail.stores.exportfile.simtlog.fieldmappers;

import java.math.BigDecimal;

import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.formater.FieldFormatIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;
import oracle.retail.stores.exportfile.mapper.ColumnMapIfc;
import oracle.retail.stores.exportfile.mapper.EntityMapperIfc;
import oracle.retail.stores.exportfile.mapper.FieldMapper;
import oracle.retail.stores.exportfile.mapper.FieldMapperIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogMappingResultIfc;
import oracle.retail.stores.xmlreplication.extractor.ReplicationExportException;
import oracle.retail.stores.xmlreplication.result.EntityIfc;
import oracle.retail.stores.xmlreplication.result.Row;
import oracle.retail.stores.xmlreplication.result.TableIfc;

/**
 * Function: This field is present to inform customer service agents that this
 * line item was purchased at xyz store but is being delivered or picked up from
 * the ABC store. The indicator is 'P' for a sale item sent by external
 * shipping and 'N' otherwise.
 * 
 */
public class DropShipIndicatorMapper extends FieldMapper implements FieldMapperIfc
{

    public static final String DROP_SHIP_TRUE = "P";
    public static final String DROP_SHIP_FALSE = "N";
    /**
     * Variables store the file values.
     */
    protected String transactionNumber = "";

    /**
     * transactionType
     */
    protected int transactionType;

    /**
     * Variables store the line item and send values.
     */

    protected boolean isReturnItem;
    protected boolean isSaleReturnItem;
    protected boolean sendFlag = false;
    protected boolean isExternalSend = false;
    protected int sendLabelCount;
    protected int sendPackageCount;
    protected boolean externalShipFlag;

    /**
     * Extracts data from several tables of the XML document and combines it
     * into the drop ship indicator.
     */

    /*
     * (non-Javadoc)
     * @see
     * oracle.retail.stores.exportfile.mapper.FieldMapperIfc#map(java.lang.String
     * , oracle.retail.stores.xmlreplication.result.Row,
     * oracle.retail.stores.exportfile.mapper.ColumnMapIfc,
     * oracle.retail.stores.exportfile.formater.FieldFormatIfc,
     * oracle.retail.stores.exportfile.formater.RecordFormatIfc,
     * oracle.retail.stores.xmlreplication.result.EntityIfc,
     * oracle.retail.stores.exportfile.mapper.EntityMapperIfc)
     */
    @Override
    public int map(String columnValue, Row currentRow, ColumnMapIfc columnMap, FieldFormatIfc field,
                    RecordFormatIfc record, EntityIfc entity, EntityMapperIfc entityMapper) throws ExportFileException
    {
        try
        {
            // Per-line state lives in instance fields, so one mapper instance must not map two
            // rows at the same time.
            getTransactionDetails(entity, entityMapper);
            int line = 0;

            // A non-numeric or missing line number raises NumberFormatException, which is
            // rewrapped as ExportFileException below.
            line = Integer.parseInt(currentRow.getFieldValueAsString("AI_LN_ITM"));
            getLineItemDetails(entity, this.transactionNumber, line);
            String dropShipIndicator = DROP_SHIP_FALSE;
            // Only a sale line that is marked for send, has at least one send label and has a
            // non-negative quantity can be a drop ship; all other lines stay 'N'.
            if (this.isSaleReturnItem && this.sendFlag && this.sendLabelCount > 0 && !isReturnItem)
            {
                // The shipping row is looked up only when the line qualifies, so transactions
                // without a shipping record are not queried.
                this.isExternalSend = isExternalSend(entity, this.transactionNumber, line);
                dropShipIndicator = (isExternalSend) ? DROP_SHIP_TRUE : DROP_SHIP_FALSE;
            }
            field.setValue(dropShipIndicator);
        }
        catch (ReplicationExportException ree)
        {
            // A replication exception is rewrapped with its message and its cause; any other
            // exception is kept as the cause itself.
            throw new ExportFileException(ree.getMessage(), ree.getCause());
        }
        catch (Exception e)
        {
            throw new ExportFileException(e.getMessage(), e);
        }
        // State is cleared only on success; when an exception is thrown the fields keep the values
        // of the failed line until the next call overwrites them.
        reset();
        return (ColumnMapIfc.SUCCESS);
    }

    /**
     * Get information from the transaction header and transaction table
     * 
     * @param entity
     * @param entityMapper
     */
    protected void getTransactionDetails(EntityIfc entity, EntityMapperIfc entityMapper) throws ExportFileException,
                    Exception, ReplicationExportException
    {
        RTLogMappingResultIfc results = (RTLogMappingResultIfc)entityMapper.getResults();
        RecordFormatIfc headerRecordFormat = results.getTransactionHeader();

        // get the transaction number
        transactionNumber = getTransactionNumber(headerRecordFormat);

        // get transaction type from transaction table
        transactionType = getTransactionType(entity, transactionNumber);

    }

    /**
     * Retrieves the transaction number.
     * 
     * @param headerRecordFormat
     * @return String
     */
    protected String getTransactionNumber(RecordFormatIfc headerRecordFormat) throws ExportFileException
    {
        String transactionNumber;
        // The header value carries an eight-character prefix before the number; parsing drops
        // leading zeros, so "xxxxxxxx000123" becomes "123" to match AI_TRN.
        int txnNumber = Integer.parseInt(headerRecordFormat.getFieldFormat("TransactionNumber").getValue().substring(8));
        transactionNumber = String.valueOf(txnNumber);
        return (transactionNumber);
    }

    /**
     * getTransactionType
     * 
     * @param entity
     * @param transactionNumber
     * @return transaction type
     * @throws Exception
     * @throws ReplicationExportException
     */
    protected int getTransactionType(EntityIfc entity, String transactionNumber) throws Exception,
                    ReplicationExportException
    {
        // Get the transaction table
        TableIfc transactionTable = entity.getTable("TR_TRN");
        // The first matching row is used; if several share the transaction number, the rest are
        // ignored.
        Row transactionRow = findFirstRowWhere(transactionTable, "AI_TRN", transactionNumber);
        // Get the transaction type
        String transactionType = transactionRow.getFieldValueAsString("TY_TRN");
        return Integer.parseInt(transactionType);
    }

    /**
     * Returns true if the line item is a sale return item
     * 
     * @param entity
     * @param transactionNumber
     * @param line
     * @return boolean
     * @throws Exception
     * @throws ReplicationExportException
     */
    protected boolean isSaleReturnItem(EntityIfc entity, String transactionNumber, int line) throws Exception,
                    ReplicationExportException
    {
        boolean isSaleReturnItem = false;

        // Get the retail transaction item table
        TableIfc retailTransactionItemTable = entity.getTable("TR_LTM_RTL_TRN");

        // search for matching Transaction Line Item
        Row[] itemRows = findRowWhere(retailTransactionItemTable, "AI_TRN", transactionNumber);

        // iterate through the returned line items
        for (Row lineItemRow : itemRows)
        {

            // look for the matching line item entry
            if (lineItemRow.getFieldValueAsString("AI_LN_ITM").equalsIgnoreCase(String.valueOf(line)))
            {

                // only SR line items count
                isSaleReturnItem = lineItemRow.getFieldValueAsString("TY_LN_ITM").equals("SR");
                // Stops at the first row with this line number; with no match the result stays
                // false.
                break;
            }
        }
        return isSaleReturnItem;
    }

    /**
     * Get information from the sale return and retail transaction tables
     * 
     * @param entity
     * @param transactionNumber
     * @param line
     * @throws Exception
     * @throws ReplicationExportException
     */
    protected void getLineItemDetails(EntityIfc entity, String transactionNumber, int line) throws Exception,
                    ReplicationExportException
    {
        // find the sales return line item and transaction table
        TableIfc srLineItemTable = entity.getTable("TR_LTM_SLS_RTN");
        // Looked up before the loop but used only after it, for the package count of the whole
        // transaction.
        TableIfc retailTransactionTable = entity.getTable("TR_RTL");

        // search for matching Transaction Line Item
        Row[] itemRows = findRowWhere(srLineItemTable, "AI_TRN", transactionNumber);

        // iterate through the returned line items
        for (Row lineItemRow : itemRows)
        {
            // look for the matching line item entry
            if (lineItemRow.getFieldValueAsString("AI_LN_ITM").equalsIgnoreCase(String.valueOf(line)))
            {
                // Return Item
                isReturnItem = (new BigDecimal(lineItemRow.getFieldValueAsString("QU_ITM_LM_RTN_SLS")).signum() < 0);
                // Any flag value other than "0" counts as a send.
                sendFlag = !lineItemRow.getFieldValueAsString("FL_SND").equals("0");
                // If no row matches the line, isReturnItem, sendFlag and sendLabelCount keep their
                // reset values of false, false and 0.
                sendLabelCount = Integer.parseInt(lineItemRow.getFieldValueAsString("CNT_SND_LAB"));
                break;
            }

        }
        // Computed after the loop from a different table, so it does not depend on whether a sale
        // return row was found.
        isSaleReturnItem = isSaleReturnItem(entity, transactionNumber, line);
        Row transactionRow = findFirstRowWhere(retailTransactionTable, "AI_TRN", transactionNumber);
        sendPackageCount = Integer.parseInt(transactionRow.getFieldValueAsString("CNT_SND_PKG"));
    }

    /**
     * Returns true if the sale return transaction is an external send.
     * 
     * @param entity
     * @param transactionNumber
     * @param line
     * @return boolean
     * @throws Exception
     * @throws ReplicationExportException
     */
    protected boolean isExternalSend(EntityIfc entity, String transactionNumber, int line) throws Exception,
                    ReplicationExportException
    {
        boolean isExternalSend = false;

        // Get the sale return shipping table
        TableIfc shippingTable = entity.getTable("SHP_RDS_SLS_RTN");

        // search for matching shipping record
        Row transactionRow = findFirstRowWhere(shippingTable, "AI_TRN", transactionNumber);

        // any value other than 0 is true
        isExternalSend = !transactionRow.getFieldValueAsString("FL_EXT_SHP").equals("0");

        // Only the first shipping row for the transaction decides, regardless of line.
        return isExternalSend;
    }

    /**
     * Reset method variables.
     */
    protected void reset()
    {
        // Restores the defaults that getLineItemDetails relies on when no matching row is found.
        transactionNumber = "";
        isExternalSend = false;
        isSaleReturnItem = false;
        isReturnItem = false;
        externalShipFlag = false;
        sendFlag = false;
        sendPackageCount = 0;
        sendLabelCount = 0;
        transactionType = 0;
    }
}
