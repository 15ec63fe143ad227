/*
 * Exports the sample database once through ExportFileExample with example/rtlog.properties and
 * keeps the written lines in a static list. Tests check transaction rules against that list by
 * reading fields at the positions the record format catalog gives. transaction() cuts one
 * transaction out by number, records() keeps lines that start with a descriptor, and value()
 * slices one named field. One test runs its own export after an SQL update and reads that file
 * instead.
 */
package oracle.retail.stores.exportfile.rtlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import oracle.retail.stores.exportfile.ExportFileResultAuditLogIfc;
import oracle.retail.stores.exportfile.ExportTestSupport;
import oracle.retail.stores.exportfile.formater.FieldFormatIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatCatalogIfc;

import org.junit.BeforeClass;
import org.junit.Test;

import example.ExportFileExample;

/**
 * The rules the RTLog transactions of the sample database rest on, read from one export of it and
 * from exports of changed copies.
 */
public class RTLogTransactionRulesTest
{
    /**
     * Filled once by export() before any test runs; the tests only read it.
     */
    private static List<String> lines;
    private static RecordFormatCatalogIfc catalog;

    @BeforeClass
    public static void export() throws Exception
    {
        // A fresh temporary directory, so the export file found there is this run's.
        File out = Files.createTempDirectory("rtlog").toFile();
        try (Connection connection = ExportTestSupport.database())
        {
            ExportFileResultAuditLogIfc audit = ExportFileExample.export(
                    ExportTestSupport.settings("example/rtlog.properties", out), connection);
            lines = ExportTestSupport.lines(new File(audit.getExportFileName()));
        }
        // Loaded after the export; value() depends on it.
        catalog = RTLogTestSupport.catalog();
    }

    /** the records of one transaction, header to tail */
    private static List<String> transaction(int number)
    {
        List<String> records = new ArrayList<String>();
        for (String line : lines)
        {
            // Lines are skipped until a THEAD whose characters 34 to 43 parse to the wanted
            // number. From then on each line is kept, up to and including the next TTAIL. The &&
            // parses only THEAD lines. A number with no matching header gives an empty list.
            if (records.isEmpty() && !(line.startsWith("THEAD") && number == Integer.parseInt(line.substring(34, 44))))
            {
                continue;
            }
            records.add(line);
            if (line.startsWith("TTAIL"))
            {
                break;
            }
        }
        return records;
    }

    /** a field of a written record, found by its record format */
    private static String value(String record, String field, String line) throws Exception
    {
        // The start and lengths come from the named record format. The slice covers length plus
        // decimal length, is cut short at the end of the line and is trimmed, so amounts come back
        // as digit strings with no decimal point.
        FieldFormatIfc format = catalog.getFormat(record).getFieldFormat(field);
        int start = format.getStartIndex();
        return line.substring(start, Math.min(line.length(), start + format.getLength() + format.getDecimalLength())).trim();
    }

    private static List<String> records(List<String> transaction, String descriptor)
    {
        List<String> records = new ArrayList<String>();
        transaction.stream().filter(l -> l.startsWith(descriptor)).forEach(records::add);
        return records;
    }

    @Test
    public void theTransactionTaxAddsUpExclusiveTaxesOnly() throws Exception
    {
        // Transaction 1015 writes two item taxes, STINC and MAN, but only one TTAX.
        List<String> taxes = records(transaction(1015), "TTAX");
        assertEquals(1, taxes.size());
        assertEquals("00000000000000007000", value("TransactionTax", "TaxAmount", taxes.get(0)));
        List<String> itemTaxes = records(transaction(1015), "IGTAX");
        assertEquals("STINC", value("ItemGlobalTax", "TaxCode", itemTaxes.get(0)));
        assertEquals("MAN", value("ItemGlobalTax", "TaxCode", itemTaxes.get(1)));
        // Transaction 1002's TTAX has sign N, and training transaction 1020 writes none.
        assertEquals("N", value("TransactionTax", "TaxSign", records(transaction(1002), "TTAX").get(0)));
        assertTrue(records(transaction(1020), "TTAX").isEmpty());
    }

    @Test
    public void aLineTaxIsItsTotalAndTheTransactionTaxAddsThemUp() throws Exception
    {
        File out = Files.createTempDirectory("rtlog").toFile();
        try (Connection connection = ExportTestSupport.database())
        {
            ExportTestSupport.process("example/rtlog.properties", out, connection, 0, 1,
                    "UPDATE TR_LTM_SLS_RTN_TX SET MO_TX_RTN_SLS = 0.80 WHERE AI_TRN = 1001 AND AI_LN_ITM = 0");
            // The new directory holds only this export's file, so the first entry is it.
            List<String> sale = ExportTestSupport.lines(new File(out, out.list()[0]));
            // The IGTAX amount follows the updated line tax, and the TTAX amount is the sum
            // expected after that change.
            assertEquals("00000000000000016000", value("ItemGlobalTax", "TaxAmount", records(sale, "IGTAX").get(0)));
            assertEquals("00000000000000030400", value("TransactionTax", "TaxAmount", records(sale, "TTAX").get(0)));
        }
    }

    @Test
    public void anEvenExchangeIsEexchAndAPostVoidOrTrainingWritesNoItems() throws Exception
    {
        String exchange = transaction(1018).get(0);
        assertEquals("EEXCH", value("TransactionHeader", "TransactionType", exchange));
        assertEquals("EXCH", value("TransactionHeader", "SubTransactionType", exchange));
        assertEquals("SALE", value("TransactionHeader", "TransactionType", transaction(1001).get(0)));
        // A post void writes only its header and tail. The header names the voided transaction
        // 1003 and register 129.
        List<String> postVoid = transaction(1004);
        assertEquals(2, postVoid.size());
        assertEquals("1003", value("TransactionHeader", "OriginalTransactionNumber", postVoid.get(0)));
        assertEquals("129", value("TransactionHeader", "Orig_reg_no", postVoid.get(0)));
        List<String> training = transaction(1020);
        assertEquals("TRAIN", value("TransactionHeader", "SubTransactionType", training.get(0)));
        // A training transaction is marked TRAIN and writes no TITEM.
        assertTrue(records(training, "TITEM").isEmpty());
        assertEquals("OSDUP", value("TransactionHeader", "SubTransactionType", transaction(1019).get(0)));
    }

    @Test
    public void alternateCurrencyAmountsAreConvertedToTheBaseCurrency() throws Exception
    {
        // Header totals follow transaction 1022, each THEAD followed by one other line, hence the
        // step of 2. The loop stops at the first line that is not a THEAD containing TOTAL.
        int close = lines.indexOf(transaction(1022).get(0));
        List<String> totals = new ArrayList<String>();
        for (int i = close + 2; lines.get(i).startsWith("THEAD") && lines.get(i).contains("TOTAL"); i += 2)
        {
            totals.add(lines.get(i));
        }
        assertEquals(3, totals.size());
        // The second total, TOTCASHAC of register T129, holds different amounts in
        // ReferenceNumber4 and Value.
        assertEquals("TOTCASHAC", value("TransactionHeaderTotal", "ReferenceNumber1", totals.get(1)));
        assertEquals("000000000000000000000000400000", value("TransactionHeaderTotal", "ReferenceNumber4", totals.get(1)));
        assertEquals("00000000000000300000", value("TransactionHeaderTotal", "Value", totals.get(1)));
        assertEquals("T129", value("TransactionHeaderTotal", "Register", totals.get(1)));
        // The second tender of transaction 1023 uses type 1010, with one amount in TenderAmount
        // and another in ReferenceNo12.
        String pickup = records(transaction(1023), "TTEND").get(1);
        assertEquals("1010", value("TransactionTender", "TenderTypeID", pickup));
        assertEquals("00000000000000150000", value("TransactionTender", "TenderAmount", pickup));
        assertEquals("000000000000000000000000200000", value("TransactionTender", "ReferenceNo12", pickup));
        // The seventh TTEND of transaction 1013 also has tender type 1010.
        assertEquals("1010", value("TransactionTender", "TenderTypeID", records(transaction(1013), "TTEND").get(6)));
    }

    @Test
    public void layawayAndOrderPaymentsSeparateFeesAndPrepaidVouchers() throws Exception
    {
        // Layaway initiation 1008 writes a TPYMT, and its fourth line is a fee record with
        // LAYINIFEE.
        List<String> initiate = transaction(1008);
        assertEquals("00000000000000050000", value("TransactionPayment", "Value", records(initiate, "TPYMT").get(0)));
        assertEquals("LAYINIFEE", value("TransactionFee", "NonMerchandiceItem", initiate.get(3)));
        // Transaction 1029 writes its payment with sign N and its item with status LCA.
        List<String> delete = transaction(1029);
        String payment = records(delete, "TPYMT").get(0);
        assertEquals("N", value("TransactionPayment", "Sign", payment));
        assertEquals("00000000000000050000", value("TransactionPayment", "Value", payment));
        assertEquals("LCA", value("TransactionItem", "ItemStatus", delete.get(1)));
        // The second tender of transaction 1028 has type 4080.
        String voucher = records(transaction(1028), "TTEND").get(1);
        assertEquals("4080", value("TransactionTender", "TenderTypeID", voucher));
        assertEquals("00000000000000100000", value("TransactionTender", "TenderAmount", voucher));
        // Transaction 1010 writes a zero payment, and transaction 1027 writes no TPYMT at all.
        assertEquals("00000000000000000000", value("TransactionPayment", "Value", records(transaction(1010), "TPYMT").get(0)));
        assertTrue(records(transaction(1027), "TPYMT").isEmpty());
    }
}
