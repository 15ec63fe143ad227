/*
 * Contract for per-item contained records in RTLog output, with type codes choosing among three
 * discount record lists, plus keyed item tax records and a single restocking fee record.
 */
package oracle.retail.stores.exportfile.rtlog;

import java.util.ArrayList;
import java.util.Collection;

import oracle.retail.stores.exportfile.formater.ContainedRecordsIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;

public interface RTLogItemContainedRecordsIfc extends ContainedRecordsIfc
{

    /**
     * Discount type codes accepted by the discount methods; RTLogItemContainedRecords gives null
     * for any other code.
     */
    public static final int TEMPORARY_PRICE_CHANGE_DISCOUNT = 0;
    public static final int REGULAR_DISCOUNT                = 1;
    public static final int TRANSACTION_DISCOUNT            = 2;

    public ArrayList<RecordFormatIfc> getDiscountRecords(int discountType);
    public RecordFormatIfc getDiscountRecord(int discountType, int index);
    public void addDiscountRecord(int discountType, RecordFormatIfc discount);

    public RecordFormatIfc getRestockingFeeRecord();
    
    public void addItemTaxRecord(String key, RecordFormatIfc itemTax);
    public Collection<RecordFormatIfc> getItemTaxRecords();
    public RecordFormatIfc getItemTaxRecord(String UIO);
    
    public void setRestockingFeeRecord(RecordFormatIfc restockingFeeRecord);
    
    public Object clone();
}
