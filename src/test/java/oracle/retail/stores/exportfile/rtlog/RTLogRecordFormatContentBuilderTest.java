/*
 * Builds RTLog content for two transactions with one RTLogRecordFormatContentBuilder, calling it
 * for the file header, then each transaction, then the file tail. The test then checks each
 * written line: a five-character descriptor followed by a ten-digit line number that runs on from
 * the file header to the file tail. The helper transaction() assembles one RTLogMappingResult from
 * copied catalog records. Optionally it adds item detail, a tax, a tender, header totals and
 * records marked not exportable, so the output shows which records are written and in what order.
 */
package oracle.retail.stores.exportfile.rtlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.formater.RecordFormatCatalogIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;

import org.junit.Test;

/**
 * Record order and counters of the RTLog content over two transactions.
 */
public class RTLogRecordFormatContentBuilderTest
{
    /**
     * Set by each test before transaction() or record() runs, since both read it.
     */
    private RecordFormatCatalogIfc catalog;

    private RecordFormatIfc record(int index)
    {
        return RTLogTestSupport.record(catalog, index);
    }

    /**
     * With withDetail, the item carries a regular discount and a tender goes to index 2, leaving a
     * place holder at 1. A tax is added, and two header totals, each paired with a tail, are
     * attached to the header. A non-exportable tender goes to index 3.
     */
    private RTLogMappingResult transaction(boolean withDetail)
    {
        RTLogMappingResult result = new RTLogMappingResult();
        result.setFileHeader(record(RTLogRecordFormatConstantsIfc.FILE_HEADER));
        result.setFileTail(record(RTLogRecordFormatConstantsIfc.FILE_TAIL));
        RecordFormatIfc header = record(RTLogRecordFormatConstantsIfc.TRANSACTION_HEADER);
        result.setTransactionHeader(header);
        result.setTransactionTail(record(RTLogRecordFormatConstantsIfc.TRANSACTION_TAIL));
        RecordFormatIfc item = record(RTLogRecordFormatConstantsIfc.TRANSACTION_ITEM);
        result.addTransactionRecord(item, 0);
        if (withDetail)
        {
            RTLogItemContainedRecords itemRecords = new RTLogItemContainedRecords();
            itemRecords.addDiscountRecord(RTLogItemContainedRecordsIfc.REGULAR_DISCOUNT, record(RTLogRecordFormatConstantsIfc.ITEM_DISCOUNT));
            item.setContainedRecords(itemRecords);
            result.addTransactionRecord(record(RTLogRecordFormatConstantsIfc.TRANSACTION_TENDER), 2);
            result.addTaxRecord("TOTTAX", record(RTLogRecordFormatConstantsIfc.TRANSACTION_TAX));
            RTLogTransactionContainedRecords totals = new RTLogTransactionContainedRecords();
            totals.addTransactionHeaderTotal(record(RTLogRecordFormatConstantsIfc.TRANSACTION_HEADER_TOTAL));
            totals.addTransactionTailTotal(record(RTLogRecordFormatConstantsIfc.TRANSACTION_TAIL));
            // This total is not exportable. The expected output has a single total pair after the
            // first transaction, so both this total and the tail added after it are left out.
            RecordFormatIfc notATotal = record(RTLogRecordFormatConstantsIfc.TRANSACTION_HEADER_TOTAL);
            notATotal.setExportable(false);
            totals.addTransactionHeaderTotal(notATotal);
            totals.addTransactionTailTotal(record(RTLogRecordFormatConstantsIfc.TRANSACTION_TAIL));
            header.setContainedRecords(totals);
            RecordFormatIfc skipped = record(RTLogRecordFormatConstantsIfc.TRANSACTION_TENDER);
            skipped.setExportable(false);
            result.addTransactionRecord(skipped, 3);
        }
        return result;
    }

    @Test
    public void recordsFollowTheLayoutAndCountersRunAcrossTransactions() throws Exception
    {
        catalog = RTLogTestSupport.catalog();
        RTLogRecordFormatContentBuilder builder = new RTLogRecordFormatContentBuilder();
        RTLogMappingResult first = transaction(true);
        builder.addFileHeaderToContent(first, "1.0", "77");
        builder.addTransactionToContent(first);
        RTLogMappingResult second = transaction(false);
        builder.addTransactionToContent(second);
        builder.addFileTailToContent(second);

        String[] lines = builder.getContentString().split("\n");
        // The TTAX line comes ahead of TTEND although the tender was added first. The place holder
        // at index 1 and the non-exportable tender write nothing. The descriptor is padded to five
        // characters, as in "TTAX ".
        String[] expected = {"FHEAD", "THEAD", "TITEM", "IDISC", "TTAX ", "TTEND", "TTAIL", "THEAD", "TTAIL",
                "THEAD", "TITEM", "TTAIL", "FTAIL"};
        assertEquals(expected.length, lines.length);
        for (int i = 0; i < lines.length; i++)
        {
            assertEquals(expected[i], lines[i].substring(0, 5));
            // Characters 5 to 14 hold the line number, 1 at the file header and counting on
            // through both transactions.
            assertEquals(i + 1, Integer.parseInt(lines[i].substring(5, 15)));
        }
        // The file header carries the two arguments passed in, "1.0" and "77", and a
        // fourteen-digit stamp at characters 19 to 32.
        assertTrue(lines[0].contains("1.0:BID 77"));
        assertTrue(lines[0].substring(19, 33).matches("\\d{14}"));
        // After the line number, a TTAIL counts the written records between its header and itself.
        // That is 4 for TITEM, IDISC, TTAX and TTEND, 0 for the header-total pair and 1 for the
        // second transaction's TITEM.
        assertEquals(4, Integer.parseInt(lines[6].substring(15)));
        assertEquals(0, Integer.parseInt(lines[8].substring(15)));
        assertEquals(1, Integer.parseInt(lines[11].substring(15)));
        // FTAIL counts every line except the file header and tail: 13 - 2 = 11.
        assertEquals(11, Integer.parseInt(lines[12].substring(15)));

        builder.clearContent();
        assertEquals(0, builder.getContentChars().length);
    }

    @Test
    public void aResultWithoutFileHeaderIsRefused() throws Exception
    {
        catalog = RTLogTestSupport.catalog();
        try
        {
            // An empty result has no file header, and the builder refuses it with an
            // ExportFileException.
            new RTLogRecordFormatContentBuilder().addFileHeaderToContent(new RTLogMappingResult(), "1.0", "1");
            fail("expected an ExportFileException");
        }
        catch (ExportFileException e)
        {
            assertTrue(e.getMessage().startsWith("No transaction"));
        }
    }
}
