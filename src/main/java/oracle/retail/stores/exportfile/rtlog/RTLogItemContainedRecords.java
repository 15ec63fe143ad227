/*
 * Collects the records that belong to one item during RTLog formatting: three ordered discount
 * lists selected by an int type code, a tax map keyed by string, and one restocking fee record.
 * All the discount methods route through getDiscountRecords, so the type code decides which list
 * is read or appended to. clone copies the discount lists and the restocking fee record by cloning
 * each record.
 */
package oracle.retail.stores.exportfile.rtlog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import oracle.retail.stores.exportfile.formater.RecordFormatIfc;

public class RTLogItemContainedRecords implements RTLogItemContainedRecordsIfc
{
    protected ArrayList<RecordFormatIfc> temporaryPriceChangeDiscountRecords = null;
    protected ArrayList<RecordFormatIfc> regularDiscountRecords = null;
    protected ArrayList<RecordFormatIfc> transactionDiscountRecords = null;
    /**
     * Keyed by a caller-chosen string; adding under an existing key replaces the earlier record.
     */
    protected HashMap<String,RecordFormatIfc> itemTaxRecords = null;
    protected RecordFormatIfc restockingFeeRecord = null;
    
    /**
     * All collections are created here, so a new instance starts with empty, non-null collections;
     * the restocking fee record stays null until set.
     */
    public RTLogItemContainedRecords()
    {
        temporaryPriceChangeDiscountRecords = new ArrayList<RecordFormatIfc>();
        regularDiscountRecords = new ArrayList<RecordFormatIfc>();
        transactionDiscountRecords = new ArrayList<RecordFormatIfc>();
        itemTaxRecords = new HashMap<String,RecordFormatIfc>();
    }
    
    public ArrayList<RecordFormatIfc> getDiscountRecords(int discountType)
    {
        ArrayList<RecordFormatIfc> discountRecords = null;
        
        // Type codes other than the three constants match no case and give null.
        switch ( discountType )
        {
            case TEMPORARY_PRICE_CHANGE_DISCOUNT:
            {
                discountRecords = temporaryPriceChangeDiscountRecords;
                break;
            }
            case REGULAR_DISCOUNT:
            {
                discountRecords = regularDiscountRecords;
                break;
            }
            case TRANSACTION_DISCOUNT:
            {
                discountRecords = transactionDiscountRecords;
                break;
            }
        }
        
        return discountRecords;
    }

    public RecordFormatIfc getDiscountRecord(int discountType, int index)
    {
        ArrayList<RecordFormatIfc> discountRecords = getDiscountRecords(discountType);
        // An index at or past the end returns null instead of throwing; with two records, index 1
        // returns the second and index 2 returns null.
        if (index >= discountRecords.size())
        {
           return null; 
        }
        
        return discountRecords.get(index);
    }

    public void addDiscountRecord(int discountType, RecordFormatIfc discount)
    {
        ArrayList<RecordFormatIfc> discountRecords = getDiscountRecords(discountType);
        // Appends, so records keep the order in which they were added.
        discountRecords.add(discount);
    }

    public void addItemTaxRecord(String key, RecordFormatIfc itemTax)
    {
        itemTaxRecords.put(key, itemTax);
    }
    
    public Collection<RecordFormatIfc> getItemTaxRecords()
    {
       // Returns the map's live values view, in no defined order.
       return itemTaxRecords.values();
    }

    public RecordFormatIfc getItemTaxRecord(String key)
    {
        return itemTaxRecords.get(key);
    }

    public RecordFormatIfc getRestockingFeeRecord()
    {
        return restockingFeeRecord;
    }

    public void setRestockingFeeRecord(RecordFormatIfc restockingFeeRecord)
    {
        this.restockingFeeRecord = restockingFeeRecord;
    }

    public Object clone()
    {
        RTLogItemContainedRecords c = new RTLogItemContainedRecords();

        // Copy clones of the discount and restocking fee records.
        setCloneAttributes(c);

        return c;
    }

    protected void setCloneAttributes(RTLogItemContainedRecords c)
    {
        
        // Each list is rebuilt in the clone by appending clones of its records, so list order is
        // kept; the item tax map is not copied, so the clone's tax map starts empty.
        cloneList(c, temporaryPriceChangeDiscountRecords, TEMPORARY_PRICE_CHANGE_DISCOUNT);
        cloneList(c, regularDiscountRecords, REGULAR_DISCOUNT);
        cloneList(c, transactionDiscountRecords, TRANSACTION_DISCOUNT);
        if (restockingFeeRecord != null)
        {
            // Copied only when present, leaving the clone's field null otherwise.
            c.setRestockingFeeRecord((RecordFormatIfc)restockingFeeRecord.clone());
        }
    }

    protected void cloneList(RTLogItemContainedRecords c, ArrayList<RecordFormatIfc> records, int discount)
    {
        RecordFormatIfc record;
        Iterator<RecordFormatIfc> iterator = records.iterator();
        while (iterator.hasNext())
        {
            record = iterator.next();
            c.addDiscountRecord(discount, (RecordFormatIfc)record.clone());
        }
    }
    
    
}
