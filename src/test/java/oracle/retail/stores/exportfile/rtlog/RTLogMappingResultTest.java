/*
 * Checks how RTLogMappingResult places records by index. A transaction record added past the
 * current end gets place-holder records in the gap. One added at an occupied index replaces that
 * entry, and one added at the current size appends. Shipping lines are addressed from 1 rather
 * than 0.
 */
package oracle.retail.stores.exportfile.rtlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import oracle.retail.stores.exportfile.formater.RecordFormatCatalogIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;

import org.junit.Test;

/**
 * The line rules of the mapping result: gaps filled with place holders, replacement, shipping lines.
 */
public class RTLogMappingResultTest
{
    @Test
    public void transactionLinesAreFilledReplacedAndAppended() throws Exception
    {
        RecordFormatCatalogIfc catalog = RTLogTestSupport.catalog();
        RTLogMappingResult result = new RTLogMappingResult();
        RecordFormatIfc tender = RTLogTestSupport.record(catalog, RTLogRecordFormatConstantsIfc.TRANSACTION_TENDER);
        // On an empty result, index 2 gives place holders at 0 and 1 and a size of 3, so reading
        // index 3 gives null rather than throwing.
        result.addTransactionRecord(tender, 2);
        assertTrue(result.getTransactionRecord(0) instanceof RTLogPlaceHolderRecordFormat);
        assertTrue(result.getTransactionRecord(1) instanceof RTLogPlaceHolderRecordFormat);
        assertSame(tender, result.getTransactionRecord(2));
        assertNull(result.getTransactionRecord(3));

        RecordFormatIfc item = RTLogTestSupport.record(catalog, RTLogRecordFormatConstantsIfc.TRANSACTION_ITEM);
        // Index 0 holds a place holder, which is replaced, so the size stays 3. The next add at
        // size 3 appends, giving the 4 asserted below.
        result.addTransactionRecord(item, 0);
        RecordFormatIfc redeemed = RTLogTestSupport.record(catalog, RTLogRecordFormatConstantsIfc.TRANSACTION_ITEM);
        result.addTransactionRecord(redeemed, result.getTransactionRecords().size());
        assertEquals(4, result.getTransactionRecords().size());
        assertSame(item, result.getTransactionRecord(0));
        // Both TRANSACTION_ITEM records count as item records, in the order added. The tender and
        // the place holders do not count, so the total is 2.
        assertEquals(2, result.getItemRecords().size());
        assertSame(redeemed, new ArrayList<RecordFormatIfc>(result.getItemRecords()).get(1));
    }

    @Test
    public void shippingLinesCountFromOne() throws Exception
    {
        RecordFormatCatalogIfc catalog = RTLogTestSupport.catalog();
        RTLogMappingResult result = new RTLogMappingResult();
        RecordFormatIfc second = RTLogTestSupport.record(catalog, 15);
        // With no shipping lines yet, index 2 puts a place holder only at 1. After the later add
        // at 1 replaces it, the count is 2.
        result.addTransactionShippingRecord(second, 2);
        assertTrue(result.getTransactionShippingRecord(1) instanceof RTLogPlaceHolderRecordFormat);
        assertSame(second, result.getTransactionShippingRecord(2));
        assertNull(result.getTransactionShippingRecord(3));
        RecordFormatIfc first = RTLogTestSupport.record(catalog, 15);
        result.addTransactionShippingRecord(first, 1);
        assertSame(first, result.getTransactionShippingRecord(1));
        assertEquals(2, result.getTransactionShippingRecords().size());
    }
}
