package oracle.retail.stores.exportfile.rtlog;

import oracle.retail.stores.exportfile.formater.RecordFormatIfc;
import oracle.retail.stores.exportfile.simtlog.SIMTLogMappingResultIfc;

/**
 * The records of one transaction mapped for the RTLog: the file and
 * transaction records that the SIMTLog result holds too (transaction records
 * kept by the 0-based line item number AI_LN_ITM, shipping records by the
 * 1-based label count CNT_SND_LAB, a gap before a line filled with place
 * holders), plus the transaction tax records, the other transaction tender and
 * whether the transaction's items and taxes are exported.
 */
public interface RTLogMappingResultIfc extends SIMTLogMappingResultIfc
{
    public RecordFormatIfc getTaxRecord(String key);

    public void addTaxRecord(String key, RecordFormatIfc taxRecord);

    /**
     * The builder writes the other transaction tender after the tender records and before the
     * transaction tail.
     */
    public RecordFormatIfc getOtherTransactionTender();

    public void setOtherTransactionTender(RecordFormatIfc otherTransactionTender);

    /**
     * @return false when the transaction's items and taxes are not exported
     */
    public boolean isTransactionSupportsItemAndTax();

    /**
     * Defaults to true at the start of each transaction.
     */
    public void setTransactionSupportsItemAndTax(boolean transactionSupportsItemAndTax);
}
