package oracle.retail.stores.exportfile.rtlog;

import java.util.Collection;

import oracle.retail.stores.exportfile.formater.RecordFormatIfc;
import oracle.retail.stores.exportfile.mapper.MappingResultIfc;

/**
 * The records of one transaction mapped for the RTLog: file header and tail,
 * transaction header and tail, the transaction records kept by line item number
 * (AI_LN_ITM), the shipping records kept by label count (CNT_SND_LAB), the
 * transaction tax records and the other transaction tender.
 */
public interface RTLogMappingResultIfc extends MappingResultIfc
{
    public RecordFormatIfc getFileHeader();

    public void setFileHeader(RecordFormatIfc fileHeader);

    public RecordFormatIfc getFileTail();

    public void setFileTail(RecordFormatIfc fileTail);

    public RecordFormatIfc getTransactionHeader();

    public void setTransactionHeader(RecordFormatIfc transactionHeader);

    public RecordFormatIfc getTransactionTail();

    public void setTransactionTail(RecordFormatIfc transactionTail);

    /**
     * @return the transaction records in line order; its size is the next line
     */
    public Collection<RecordFormatIfc> getTransactionRecords();

    /**
     * @param line the 0-based line item number
     * @return the record stored for the line, or null past the end
     */
    public RecordFormatIfc getTransactionRecord(int line);

    /**
     * Appends the record when the line is the next one, replaces the record of
     * an existing line, and fills a gap before the line with place holders.
     * 
     * @param transactionRecord the record
     * @param line the 0-based line item number
     */
    public void addTransactionRecord(RecordFormatIfc transactionRecord, int line);

    /**
     * @return the item records (catalog index TRANSACTION_ITEM) in line order
     */
    public Collection<RecordFormatIfc> getItemRecords();

    /**
     * @param line the 1-based shipping label count
     * @return the shipping record, or null when there is none
     */
    public RecordFormatIfc getTransactionShippingRecord(int line);

    /**
     * Same rule as addTransactionRecord, for the 1-based shipping label count.
     */
    public void addTransactionShippingRecord(RecordFormatIfc transactionShippingRecord, int line);

    public Collection<RecordFormatIfc> getTransactionShippingRecords();

    public RecordFormatIfc getTaxRecord(String key);

    public void addTaxRecord(String key, RecordFormatIfc taxRecord);

    public RecordFormatIfc getOtherTransactionTender();

    public void setOtherTransactionTender(RecordFormatIfc otherTransactionTender);

    /**
     * @return false when the transaction's items and taxes are not exported
     */
    public boolean isTransactionSupportsItemAndTax();

    public void setTransactionSupportsItemAndTax(boolean transactionSupportsItemAndTax);
}
