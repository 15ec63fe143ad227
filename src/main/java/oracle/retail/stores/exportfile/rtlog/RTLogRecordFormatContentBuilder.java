package oracle.retail.stores.exportfile.rtlog;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import oracle.retail.stores.common.utility.Util;
import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.formater.RecordFormatContentBuilderIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;
import oracle.retail.stores.exportfile.mapper.MappingResultIfc;

import org.apache.log4j.Logger;

/**
 * Builds RTLog file content from mapping results. Every exported record gets
 * its 1-based line number in the file in its FileLineIdentifier field; the
 * transaction tail counts the records between its header and itself, and the
 * file tail the records between the file header and itself. The counters run
 * across all transactions added to one builder.
 */
public class RTLogRecordFormatContentBuilder implements RecordFormatContentBuilderIfc
{
    /** log4j logger: logger */
    protected static final Logger logger = Logger.getLogger(RTLogRecordFormatContentBuilder.class);

    /** the working content */
    protected StringBuffer rtlog = new StringBuffer();

    /** whether a tender record of the current transaction was written */
    protected boolean tenderExported = false;

    /** line number of the last record written */
    protected int fileLineIdentifier = 0;

    /** records written since the file header */
    protected int fileRecordCounter = 0;

    /** records written since the current transaction header */
    protected int transactionRecordCounter = 0;

    /** line number of the last record of the last transaction built */
    protected int permanentFileLineIdentifier = 0;

    /** file record count at the end of the last transaction built */
    protected int permanentFileRecordCounter = 0;

    /**
     * Adds the file header, with version + VERSION_BATCH_ID_SEPERATOR + batchID
     * as its ReferenceNumber.
     * 
     * @see RecordFormatContentBuilderIfc#addFileHeaderToContent(MappingResultIfc, String, String)
     */
    public void addFileHeaderToContent(MappingResultIfc mappingResult, String version, String batchID)
            throws ExportFileException
    {
        // A null header means no transaction was mapped. The file fails before anything is
        // written.
        RecordFormatIfc header = ((RTLogMappingResultIfc)mappingResult).getFileHeader();
        if (header == null)
        {
            String message = "No transaction was found in the database.  "
                    + "Make sure the list of transaction keys passed into the file generator is valid.";
            logger.error(message);
            throw new ExportFileException(message);
        }
        // For example, version "1.0" and batch "17" give "1.0", the separator, then "17".
        header.getFieldFormat(RTLogRecordFormatConstantsIfc.REFERENCE_NUMBER_FIELD)
                .setValue(version + RTLogRecordFormatConstantsIfc.VERSION_BATCH_ID_SEPERATOR + batchID);
        addFileRecordToContent(header, RTLogRecordFormatConstantsIfc.FILE_HEADER);
    }

    /**
     * Adds the records of one transaction in the RTLog layout order.
     * 
     * @see RecordFormatContentBuilderIfc#addTransactionToContent(MappingResultIfc)
     */
    public void addTransactionToContent(MappingResultIfc mappingResult) throws ExportFileException
    {
        // Reset for each transaction.
        tenderExported = false;
        RTLogMappingResultIfc result = (RTLogMappingResultIfc)mappingResult;
        RecordFormatIfc header = result.getTransactionHeader();
        addRecordToContent(header);
        // Record order is: header, items with their contained records, shipping, fees, the total
        // tax, tenders, other tender, tail, then the paired totals.
        addListToContent(result.getItemRecords().iterator());
        addListToContent(result.getTransactionShippingRecords().iterator());
        addTransactionFeeToContent(header);
        // Only the tax record kept under TOTTAX_AUTORITY is written here.
        RecordFormatIfc tax = result.getTaxRecord(RTLogRecordFormatConstantsIfc.TOTTAX_AUTORITY);
        if (tax != null)
        {
            addRecordToContent(tax);
        }
        for (RecordFormatIfc record : result.getTransactionRecords())
        {
            if (record.getRecordFormatCatalogIndex() == RTLogRecordFormatConstantsIfc.TRANSACTION_TENDER)
            {
                // Tenders come from the same line-ordered list as the items, so they keep their
                // line order but follow all the items.
                tenderExported |= addRecordToContent(record);
            }
        }
        if (result.getOtherTransactionTender() != null)
        {
            addRecordToContent(result.getOtherTransactionTender());
        }
        // The tail is written after every detail record, so its count covers them all.
        addRecordToContent(result.getTransactionTail());
        // Totals come after the tail, so the tail's count does not include them. Each header total
        // restarts the transaction count.
        addTotalsListToContent(header);
        // Taken only after the whole transaction is written; clearContent rolls the counters back
        // to this point.
        permanentFileRecordCounter = fileRecordCounter;
        permanentFileLineIdentifier = fileLineIdentifier;
    }

    /**
     * Adds the file tail with the count of the records written since the file
     * header.
     * 
     * @see RecordFormatContentBuilderIfc#addFileTailToContent(MappingResultIfc)
     */
    public void addFileTailToContent(MappingResultIfc mappingResult) throws ExportFileException
    {
        addFileRecordToContent(((RTLogMappingResultIfc)mappingResult).getFileTail(),
                RTLogRecordFormatConstantsIfc.FILE_TAIL);
    }

    /**
     * Adds a file header or tail record.
     */
    protected void addFileRecordToContent(RecordFormatIfc record, int index) throws ExportFileException
    {
        // File header and tail skip the exportable check of addRecordToContent.
        setCountsAndDate(record, index);
        rtlog.append(record.getFormatedRecord());
    }

    /**
     * Adds a record when it is exportable.
     * 
     * @return whether the record was written
     */
    protected boolean addRecordToContent(RecordFormatIfc record) throws ExportFileException
    {
        if (!record.isExportable())
        {
            return false;
        }
        setCountsAndDate(record, record.getRecordFormatCatalogIndex());
        rtlog.append(record.getFormatedRecord());
        return true;
    }

    /**
     * Adds each exportable record, and after an item its discounts by type, its
     * item global taxes and its restocking fee.
     */
    protected void addListToContent(Iterator<RecordFormatIfc> records) throws ExportFileException
    {
        while (records.hasNext())
        {
            RecordFormatIfc record = records.next();
            // Discounts, item taxes and the restocking fee follow only an item that was actually
            // written. A skipped item takes them with it.
            if (addRecordToContent(record)
                    && record.getRecordFormatCatalogIndex() == RTLogRecordFormatConstantsIfc.TRANSACTION_ITEM
                    && record.getContainedRecords() != null)
            {
                RTLogItemContainedRecordsIfc contained = (RTLogItemContainedRecordsIfc)record.getContainedRecords();
                // The order is temporary price change discounts, then regular discounts, then
                // transaction discounts, then item taxes, then the restocking fee.
                addRecordsToContent(contained.getDiscountRecords(RTLogItemContainedRecordsIfc.TEMPORARY_PRICE_CHANGE_DISCOUNT));
                addRecordsToContent(contained.getDiscountRecords(RTLogItemContainedRecordsIfc.REGULAR_DISCOUNT));
                addRecordsToContent(contained.getDiscountRecords(RTLogItemContainedRecordsIfc.TRANSACTION_DISCOUNT));
                addRecordsToContent(contained.getItemTaxRecords());
                if (contained.getRestockingFeeRecord() != null)
                {
                    addRecordToContent(contained.getRestockingFeeRecord());
                }
            }
        }
    }

    /**
     * Adds each exportable record of a collection.
     */
    protected void addRecordsToContent(Collection<RecordFormatIfc> records) throws ExportFileException
    {
        for (RecordFormatIfc record : records)
        {
            addRecordToContent(record);
        }
    }

    /**
     * Adds the payment, fee and layaway deletion fee records that the
     * transaction header contains.
     */
    protected void addTransactionFeeToContent(RecordFormatIfc header) throws ExportFileException
    {
        if (header.getContainedRecords() instanceof RTLogTransactionContainedRecordsIfc)
        {
            RTLogTransactionContainedRecordsIfc contained = (RTLogTransactionContainedRecordsIfc)header.getContainedRecords();
            // Written as payment, fee, layaway deletion fee; null entries are skipped.
            RecordFormatIfc[] records = {contained.getPaymentRecord(), contained.getFeeRecord(),
                    contained.getLayawayDeleteFeeRecord()};
            for (RecordFormatIfc record : records)
            {
                if (record != null)
                {
                    addRecordToContent(record);
                }
            }
        }
    }

    /**
     * Adds each exportable header total that the transaction header contains,
     * followed by its paired tail total.
     */
    protected void addTotalsListToContent(RecordFormatIfc header) throws ExportFileException
    {
        if (header.getContainedRecords() instanceof RTLogTransactionContainedRecordsIfc)
        {
            RTLogTransactionContainedRecordsIfc contained = (RTLogTransactionContainedRecordsIfc)header.getContainedRecords();
            Iterator<RecordFormatIfc> tails = contained.getTransactionTailTotalRecords().iterator();
            for (RecordFormatIfc total : contained.getTransactionHeaderTotalRecords())
            {
                // The tail at the same position pairs with each header total, so the tail list
                // must be at least as long; otherwise next() throws NoSuchElementException. A tail
                // is consumed even when its total is skipped, which keeps later pairs aligned.
                RecordFormatIfc tail = tails.next();
                if (addRecordToContent(total))
                {
                    addRecordToContent(tail);
                }
            }
        }
    }

    /**
     * Updates the counters for an exportable record and writes them into its
     * fields: the line number into every record, the file creation date into
     * the file header, the transaction record count into a transaction tail and
     * the file record count into the file tail.
     * 
     * @param recordFormat the record
     * @param index its catalog index
     */
    protected void setCountsAndDate(RecordFormatIfc recordFormat, int index)
    {
        if (!recordFormat.isExportable())
        {
            return;
        }
        // Every exportable record gets a line number, file header and tail included.
        fileLineIdentifier++;
        switch (index)
        {
            case RTLogRecordFormatConstantsIfc.FILE_HEADER:
                // The file count restarts at the header, and the header itself is not counted.
                fileRecordCounter = 0;
                // Local time when the header is built, 14 digits.
                recordFormat.getFieldFormat(RTLogRecordFormatConstantsIfc.FILE_CREATE_DATE)
                        .setValue(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
                break;
            case RTLogRecordFormatConstantsIfc.TRANSACTION_HEADER:
            case RTLogRecordFormatConstantsIfc.TRANSACTION_HEADER_TOTAL:
                fileRecordCounter++;
                // The header is counted in the file total but not in its own transaction's count.
                transactionRecordCounter = 0;
                break;
            case RTLogRecordFormatConstantsIfc.TRANSACTION_TAIL:
                // The tail counts toward the file but not toward its own transaction count.
                fileRecordCounter++;
                recordFormat.getFieldFormat(RTLogRecordFormatConstantsIfc.TRANSACTION_RECORD_COUNTER)
                        .setValue(Integer.toString(transactionRecordCounter));
                break;
            case RTLogRecordFormatConstantsIfc.FILE_TAIL:
                recordFormat.getFieldFormat(RTLogRecordFormatConstantsIfc.FILE_RECORD_COUNTER)
                        .setValue(Integer.toString(fileRecordCounter));
                break;
            default:
                fileRecordCounter++;
                transactionRecordCounter++;
                break;
        }
        recordFormat.getFieldFormat(RTLogRecordFormatConstantsIfc.FILE_LINE_IDENTIFIER)
                .setValue(Integer.toString(fileLineIdentifier));
    }

    /**
     * @see RecordFormatContentBuilderIfc#getContentString()
     */
    public String getContentString()
    {
        return rtlog.toString();
    }

    /**
     * @see RecordFormatContentBuilderIfc#getContentChars()
     */
    public char[] getContentChars()
    {
        // A copy sized to the current content.
        char[] content = new char[rtlog.length()];
        rtlog.getChars(0, rtlog.length(), content, 0);
        return content;
    }

    /**
     * Wipes and empties the working content; the counters go back to the end
     * of the last transaction built, so that the records of a transaction that
     * is not written are not counted.
     * 
     * @see RecordFormatContentBuilderIfc#clearContent()
     */
    public void clearContent()
    {
        Util.flushStringBuffer(rtlog);
        // transactionRecordCounter is not rolled back; the next transaction header resets it.
        fileLineIdentifier = permanentFileLineIdentifier;
        fileRecordCounter = permanentFileRecordCounter;
    }
}
