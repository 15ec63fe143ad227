/*
 * Contract for the records a transaction holds beyond ContainedRecordsIfc. It pairs add and read
 * methods for the header total and tail total collections, and get and set methods for the single
 * fee, payment and layaway delete fee records.
 */
package oracle.retail.stores.exportfile.rtlog;

import java.util.Collection;

import oracle.retail.stores.exportfile.formater.ContainedRecordsIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;

public interface RTLogTransactionContainedRecordsIfc extends ContainedRecordsIfc
{

    public abstract void addTransactionHeaderTotal(RecordFormatIfc headerRecordTotal);

    public abstract Collection<RecordFormatIfc> getTransactionHeaderTotalRecords();
    
    /**
     * Adds to the tail total collection, which is read back through
     * getTransactionTailTotalRecords.
     */
    public abstract void addTransactionTailTotal(RecordFormatIfc headerRecordTotal);

    public abstract Collection<RecordFormatIfc> getTransactionTailTotalRecords();

    public RecordFormatIfc getFeeRecord();

    public void setFeeRecord(RecordFormatIfc feeRecord);

    public RecordFormatIfc getPaymentRecord();

    public void setPaymentRecord(RecordFormatIfc paymentRecord);

    public RecordFormatIfc getLayawayDeleteFeeRecord();

    public void setLayawayDeleteFeeRecord(RecordFormatIfc feeRecord);
}
