/*
 * Runs the RTLog export end to end against a new in-memory database per test, the way the example
 * host does, and checks the written file, the batch column posted back to TR_TRN and the result
 * audit counts. Each test either calls ExportFileExample.export for the whole job or builds a
 * configuration with ExportFileExample.configure and drives an ExportFileGenerator on a chosen
 * slice of the example's searches. The remaining tests cover the failure paths: a failed read, a
 * refused mapping, a record too long for its field, a close without its batch total and a
 * configuration whose init failed.
 */
package oracle.retail.stores.exportfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.sql.Connection;
import java.sql.Date;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import oracle.retail.stores.common.processcontroller.WorkUnit;
import oracle.retail.stores.common.processcontroller.WorkUnitControllerException;
import oracle.retail.stores.storeserver.TransactionSearch;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import example.ExportFileExample;

/**
 * The RTLog export job, joined as the example host joins it, and the generator's error paths.
 */
public class ExportFileGeneratorTest
{
    /**
     * TemporaryFolder gives each test its own output directory, so out.list() only sees files
     * written by that test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void exportsTheSampleDatabaseToAnRtlogFile() throws Exception
    {
        File out = folder.newFolder();
        try (Connection connection = ExportTestSupport.database())
        {
            ExportFileResultAuditLogIfc audit = ExportFileExample.export(
                    ExportTestSupport.settings("example/rtlog.properties", out), connection);

            List<String> lines = ExportTestSupport.lines(new File(audit.getExportFileName()));
            // The file name is RTLOG_, the store ID, a 14-digit timestamp and .DAT.
            assertTrue(audit.getExportFileName().matches(".*/RTLOG_04241_\\d{14}\\.DAT"));
            assertTrue(lines.get(0).startsWith("FHEAD0000000001RTLG"));
            assertTrue(lines.get(0).contains("202612110424"));
            assertTrue(lines.get(0).contains("1.0:BID 1001"));
            String last = lines.get(lines.size() - 1);
            // The file tail carries the total line count and the count without the file head and
            // tail. For a 100-line file that is FTAIL0000000100 followed by 0000000098.
            assertEquals("FTAIL" + String.format("%010d%010d", lines.size(), lines.size() - 2), last);
            long headers = lines.stream().filter(l -> l.startsWith("THEAD")).count();
            long tails = lines.stream().filter(l -> l.startsWith("TTAIL")).count();
            // 30 transactions and the 3 close totals of the till close
            assertEquals(33, headers);
            assertEquals(33, tails);
            // the sale: two items with unit retail 10.00 (quantity 2) and 18.00, tail counting 8 records
            assertTrue(lines.get(2).startsWith("TITEM0000000003S     ITEM         ITEM100"));
            assertTrue(lines.get(2).contains("P000000020000EA  00000000000000100000"));
            assertTrue(lines.get(4).contains("P000000010000EA  00000000000000180000"));
            assertTrue(lines.get(5).startsWith("IDISC"));
            assertTrue(lines.get(7).startsWith("TTAX 0000000008TOTTAXP00000000000000030400"));
            assertTrue(lines.get(9).contains("CCARD 3000  P000000000000002104004111111111111111"));
            // This is the eleventh line, so its record number is 0000000011, and the tail counts
            // the 8 records of the sale's transaction.
            assertEquals("TTAIL00000000110000000008", lines.get(10));
            assertTrue(lines.stream().anyMatch(l -> l.startsWith("THEAD") && l.contains("PVOID       1003      129")));

            List<Long> posted = ExportTestSupport.posted(connection, "ID_RTLOG_BTCH");
            // remove(int) removes by index, so this takes out the sixth transaction's value, the
            // one whose mapping is refused. It stays unposted (-1), and every other transaction
            // must carry batch 1001.
            assertEquals(Long.valueOf(-1L), posted.remove(5));
            assertTrue(posted.stream().allMatch(value -> value == 1001L));
            // 31 searches are all read. One mapping is refused, which leaves 30 mapped and 30
            // written.
            assertEquals(31, audit.getTotalTargets());
            assertEquals(31, audit.getSuccessfulReads());
            assertEquals(30, audit.getSuccessfulMappings());
            assertEquals(1, audit.getFailedMappings());
            assertEquals(30, audit.getSuccessfulWrites());
        }
    }

    @Test
    public void aFailedReadIsCountedAndTheRestIsWritten() throws Exception
    {
        File out = folder.newFolder();
        try (Connection connection = ExportTestSupport.database())
        {
            Properties settings = ExportTestSupport.settings("example/rtlog.properties", out);
            ExportFileConfigurationIfc configuration = ExportFileExample.configure(settings, connection);
            List<TransactionSearch> searches = ExportFileExample.searches(connection).subList(0, 1);
            // The search for transaction 4711 goes first and is expected to fail its read. The
            // test then checks that the real first search after it is still written and posted.
            searches = Arrays.asList(new TransactionSearch("04241", "129", Date.valueOf("2026-12-11"), 4711), searches.get(0));
            ExportTestSupport.process(configuration, searches);
            ExportFileResultAuditLogIfc audit = configuration.getResultLogger();
            assertEquals(1, audit.getFailedReads());
            assertEquals(1, audit.getSuccessfulWrites());
            // One output file shows that the failed read did not abort the batch.
            assertEquals(1, out.list().length);
            assertEquals(Long.valueOf(1001L), ExportTestSupport.posted(connection, "ID_RTLOG_BTCH").get(0));
        }
    }

    @Test
    public void aTransactionRefusedWhileItIsBuiltIsNotCounted() throws Exception
    {
        File out = folder.newFolder();
        try (Connection connection = ExportTestSupport.database())
        {
            List<String> lines = exportWithTransaction1012TooLong("example/rtlog.properties", out, connection, "ID_RTLOG_BTCH");
            for (int i = 0; i < lines.size(); i++)
            {
                // The record numbers run 1, 2, 3 … with no gap, so the refused transaction 1012
                // used no numbers.
                assertEquals(i + 1, Integer.parseInt(lines.get(i).substring(5, 15)));
            }
            // The file tail's record count also leaves out the refused transaction's records.
            assertTrue(lines.get(lines.size() - 1).endsWith(String.format("%010d", lines.size() - 2)));
        }
    }

    @Test
    public void aTransactionRefusedWhileItIsBuiltIsNotInTheSimtlogTransactionCount() throws Exception
    {
        File out = folder.newFolder();
        try (Connection connection = ExportTestSupport.database())
        {
            List<String> lines = exportWithTransaction1012TooLong("example/simtlog.properties", out, connection, "ID_SIM_BTCH");
            // In the pipe-delimited SIM layout, only the two accepted transactions get a header.
            assertEquals(2, lines.stream().filter(l -> l.startsWith("THEAD")).count());
            // The SIM file tail counts transactions, 2 here, not records.
            assertEquals("FTAIL|2|", lines.get(lines.size() - 1));
        }
    }

    /**
     * Exports 1011, 1012 (its item longer than the Item field) and 1013, checks that only 1012 is
     * refused, and returns the lines of the file written.
     */
    private List<String> exportWithTransaction1012TooLong(String properties, File out, Connection connection,
            String column) throws Exception
    {
        // Searches 10 to 13 (exclusive) are transactions 1011 to 1013. The column is widened first
        // so the database can store the long item ID that the Item field cannot hold.
        ExportFileConfigurationIfc configuration = ExportTestSupport.process(properties, out, connection, 10, 13,
                "ALTER TABLE TR_LTM_SLS_RTN ALTER COLUMN ID_ITM VARCHAR(40)",
                "UPDATE TR_LTM_SLS_RTN SET ID_ITM = 'ITEM300-WITH-A-VERY-LONG-ITEM-ID' WHERE AI_TRN = 1012");
        // Index 11 is transaction 1012, which stays unposted. 1011 and 1013 are still written.
        assertEquals(Long.valueOf(-1L), ExportTestSupport.posted(connection, column).get(11));
        assertEquals(2, configuration.getResultLogger().getSuccessfulWrites());
        return ExportTestSupport.lines(new File(out, out.list()[0]));
    }

    @Test
    public void aBatchWithNothingWrittenLeavesNoFile() throws Exception
    {
        File out = folder.newFolder();
        try (Connection connection = ExportTestSupport.database())
        {
            Properties settings = ExportTestSupport.settings("example/rtlog.properties", out);
            ExportFileConfigurationIfc configuration = ExportFileExample.configure(settings, connection);
            // Transaction 1006 is the one whose mapping the full export refuses, so here it is the
            // only search in the batch.
            List<TransactionSearch> refused = Arrays.asList(new TransactionSearch("04241", "129", Date.valueOf("2026-12-11"), 1006));
            ExportTestSupport.process(configuration, refused);
            assertEquals(1, configuration.getResultLogger().getFailedMappings());
            // With nothing written, no file is left behind, not even an empty one with just the
            // file head and tail.
            assertEquals(0, out.list().length);
            assertEquals(Long.valueOf(-1L), ExportTestSupport.posted(connection, "ID_RTLOG_BTCH").get(5));
        }
    }

    @Test
    public void aBusinessDayCloseWithoutItsBatchTotalIsRefused() throws Exception
    {
        File out = folder.newFolder();
        try (Connection connection = ExportTestSupport.database())
        {
            // Search 30 is the last one, the business day close. Nulling every batch total makes
            // its mapping fail.
            ExportFileConfigurationIfc configuration = ExportTestSupport.process("example/rtlog.properties", out, connection,
                    30, 31, "UPDATE CA_DY_BSN_BTCH SET QU_BTCH_TOT = NULL");
            assertEquals(1, configuration.getResultLogger().getFailedMappings());
            assertEquals(0, out.list().length);
            assertEquals(Long.valueOf(-1L), ExportTestSupport.posted(connection, "ID_RTLOG_BTCH").get(30));
        }
    }

    /**
     * The configuration's init failure is thrown once by configure. A generator given that
     * configuration later must refuse the work unit rather than run with it.
     */
    @Test
    public void aConfigurationWhoseInitFailedIsRefused() throws Exception
    {
        File out = folder.newFolder();
        try (Connection connection = ExportTestSupport.database())
        {
            Properties settings = ExportTestSupport.settings("example/rtlog.properties", out);
            settings.setProperty("mapping", "no-such-mapping.xml");
            try
            {
                ExportFileExample.configure(settings, connection);
                fail("expected the init to fail");
            }
            catch (ExportFileException e)
            {
                assertTrue(e.getMessage().contains("no-such-mapping.xml"));
            }
            ExportFileConfiguration failed = new ExportFileConfiguration();
            failed.setMappingConfiguration("no-such-mapping.xml");
            try
            {
                // The expected exception is swallowed so that the configuration is left in its
                // failed state for the generator below.
                failed.init();
            }
            catch (ExportFileException expected)
            {
            }
            ExportFileGenerator generator = new ExportFileGenerator();
            generator.setExportFileConfiguration(failed);
            try
            {
                generator.process(new WorkUnit(ExportFileExample.searches(connection)));
                fail("expected a WorkUnitControllerException");
            }
            catch (WorkUnitControllerException e)
            {
                assertTrue(e.getMessage().contains("failed to initialize"));
            }
        }
    }
}
