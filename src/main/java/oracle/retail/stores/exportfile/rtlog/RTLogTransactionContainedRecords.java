/*
 * Holds the extra records attached to one RTLog transaction: an ordered list of header total
 * records, an ordered list of tail total records, and single fee, payment and layaway delete fee
 * records that stay null until set. The constructor creates both lists empty, so the add methods
 * work at once. The getters return the live lists, so adding to a returned collection changes this
 * object. clone builds a fresh holder and copies each list entry and each non-null single record
 * by calling its own clone, keeping list order.
 */
package oracle.retail.stores.exportfile.rtlog;

import java.util.ArrayList;
import java.util.Collection;

import oracle.retail.stores.exportfile.formater.RecordFormatIfc;

public class RTLogTransactionContainedRecords implements RTLogTransactionContainedRecordsIfc
{

    /**
     * setHeaderRecordTotalRecords can replace this list wholesale. If it is set to null, later
     * adds and clone throw NullPointerException.
     */
    protected ArrayList<RecordFormatIfc> headerRecordTotalRecords = null;

    protected ArrayList<RecordFormatIfc> tailRecordTotalRecords = null;

    protected RecordFormatIfc feeRecord = null;

    protected RecordFormatIfc paymentRecord = null;

    protected RecordFormatIfc layawayDeleteFeeRecord = null;

    public RTLogTransactionContainedRecords()
    {
        headerRecordTotalRecords = new ArrayList<RecordFormatIfc>();
        tailRecordTotalRecords = new ArrayList<RecordFormatIfc>();
    }


    public void addTransactionHeaderTotal(RecordFormatIfc headerRecordTotal)
    {
        headerRecordTotalRecords.add(headerRecordTotal);
    }


    public Collection<RecordFormatIfc> getTransactionHeaderTotalRecords()
    {
        return headerRecordTotalRecords;
    }

    /**
     * Appends to the tail list. The record object itself is stored, not a copy.
     */
    public void addTransactionTailTotal(RecordFormatIfc headerRecordTotal)
    {
        tailRecordTotalRecords.add(headerRecordTotal);
        
    }
    
    public Collection<RecordFormatIfc> getTransactionTailTotalRecords()
    {
        return tailRecordTotalRecords;
    }


    /**
     * Returns the same list object as getTransactionHeaderTotalRecords, typed as ArrayList.
     */
    public ArrayList<RecordFormatIfc> getHeaderRecordTotalRecords()
    {
        return headerRecordTotalRecords;
    }


    public void setHeaderRecordTotalRecords(ArrayList<RecordFormatIfc> headerRecordTotalRecords)
    {
        this.headerRecordTotalRecords = headerRecordTotalRecords;
    }

    public RecordFormatIfc getFeeRecord()
    {
        return feeRecord;
    }

    public void setFeeRecord(RecordFormatIfc feeRecord)
    {
        this.feeRecord = feeRecord;
    }

    /**
     * The copy starts from the constructor with empty lists, so setCloneAttributes adds copies
     * rather than sharing this object's lists.
     */
    public Object clone()
    {
        RTLogTransactionContainedRecords c = new RTLogTransactionContainedRecords();

        setCloneAttributes(c);

        return c;
    }

    protected void setCloneAttributes(RTLogTransactionContainedRecords c)
    {
        
        cloneList(c, headerRecordTotalRecords, true);
        cloneList(c, tailRecordTotalRecords, false);
        
       
        if (feeRecord != null)
        {
            c.setFeeRecord((RecordFormatIfc)feeRecord.clone());
        }

        if (paymentRecord != null)
        {
            c.setPaymentRecord((RecordFormatIfc)paymentRecord.clone());
        }

        if (layawayDeleteFeeRecord != null)
        {
            c.setLayawayDeleteFeeRecord((RecordFormatIfc)layawayDeleteFeeRecord.clone());
        }
    }
    
    /**
     * When header is true, each copied record goes to the copy's header list, otherwise to its
     * tail list. For example, a tail list [A, B] becomes [clone of A, clone of B] in the copy.
     */
    protected void cloneList(RTLogTransactionContainedRecords c, ArrayList<RecordFormatIfc> records, boolean header)
    {
        for (RecordFormatIfc record : records)
        {
            if (header)
            {
                c.addTransactionHeaderTotal((RecordFormatIfc)record.clone());
            }
            else
            {
                c.addTransactionTailTotal((RecordFormatIfc)record.clone());
            }
        }
    }

    public RecordFormatIfc getPaymentRecord()
    {
        return paymentRecord;
    }

    public void setPaymentRecord(RecordFormatIfc paymentRecord)
    {
        this.paymentRecord = paymentRecord;
    }

    public RecordFormatIfc getLayawayDeleteFeeRecord()
    {
        return layawayDeleteFeeRecord;
    }

    public void setLayawayDeleteFeeRecord(RecordFormatIfc feeRecord)
    {
        this.layawayDeleteFeeRecord = feeRecord;
    }
}
