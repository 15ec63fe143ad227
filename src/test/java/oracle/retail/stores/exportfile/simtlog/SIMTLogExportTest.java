/*
 * Runs the SIMTLog export through ExportFileExample on the sample database. It checks the
 * pipe-separated file, the batch ids written back to the database and the audit counts. A second
 * test loads SIMTLogReasonCode in its own class loader, with an unreadable disposition map ahead
 * of the class path. A third checks the number TransactionNumberMapper writes. TemporaryFolder
 * gives each test a directory that is removed afterwards.
 */
package oracle.retail.stores.exportfile.simtlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.retail.stores.exportfile.ExportFileResultAuditLogIfc;
import oracle.retail.stores.exportfile.ExportTestSupport;
import oracle.retail.stores.exportfile.formater.FieldFormat;
import oracle.retail.stores.exportfile.simtlog.fieldmappers.TransactionNumberMapper;
import oracle.retail.stores.xmlreplication.result.Row;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import example.ExportFileExample;

/**
 * The SIMTLog export job, joined as the example host joins it.
 */
public class SIMTLogExportTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void exportsTheSampleDatabaseToASimtlogFile() throws Exception
    {
        File out = folder.newFolder();
        try (Connection connection = ExportTestSupport.database())
        {
            ExportFileResultAuditLogIfc audit = ExportFileExample.export(
                    ExportTestSupport.settings("example/simtlog.properties", out), connection);
            // The file name carries store 04241 and a fourteen-digit stamp.
            assertTrue(audit.getExportFileName().matches(".*/SIMTLOG_04241_\\d{14}\\.DAT"));
            List<String> lines = ExportTestSupport.lines(new File(audit.getExportFileName()));
            // The file header holds SIMT, a fourteen-digit stamp, the business date and the store.
            assertTrue(lines.get(0).matches("FHEAD\\|SIMT\\|\\d{14}\\|20261211\\|04241\\|"));
            // FTAIL counts 29, matching the 29 THEAD lines and the 29 successful writes in the
            // audit.
            assertEquals("FTAIL|29|", lines.get(lines.size() - 1));
            assertEquals(29, lines.stream().filter(l -> l.startsWith("THEAD|")).count());
            // Transaction 1003 gets no header. Transaction 1004 is written as VOID, with a
            // VOID_SALE line and a TTAIL counting that one line.
            assertFalse(lines.stream().anyMatch(l -> l.startsWith("THEAD|129|042411291003|")));
            int voidHeader = lines.indexOf("THEAD|129|042411291004|20261211120500|VOID|");
            assertEquals("TITEM|ITEM300|1|EA||N|VOID_SALE|NO_VALUE||", lines.get(voidHeader + 1));
            assertEquals("TTAIL|1|", lines.get(voidHeader + 2));
            // Return 1007 gives ITEM100 the disposition UNSALEABLE and leaves ITEM200 without one.
            int returnHeader = lines.indexOf("THEAD|129|042411291007|20261211141000|RETURN|");
            assertEquals("TITEM|ITEM100|1|EA|UNSALEABLE|N|RETURN|NO_VALUE||", lines.get(returnHeader + 1));
            assertEquals("TITEM|ITEM200|1|EA||N|RETURN|NO_VALUE||", lines.get(returnHeader + 2));
            assertTrue(lines.contains("TITEM|ITEM200|1|EA||N|ORDER_NEW|LAYAWAY||"));
            assertTrue(lines.contains("TITEM|ITEM100|1|EA||N|ORDER_FULFILL|PICKUP_OR_DELIVERY|ORD1009|"));
            assertTrue(lines.contains("TITEM|ITEM200|1|EA||N|ORDER_CANCEL|PICKUP_OR_DELIVERY|ORD0990|"));
            assertTrue(lines.contains("TITEM|ITEM100|1|EA||P|SALE|NO_VALUE||"));

            // The first seven ID_SIM_BTCH values read back are 2001, except -2 and -1 at the third
            // and sixth places. The audit reports one blocked export.
            List<Long> posted = ExportTestSupport.posted(connection, "ID_SIM_BTCH");
            assertEquals(Arrays.asList(2001L, 2001L, -2L, 2001L, 2001L, -1L, 2001L), posted.subList(0, 7));
            assertEquals(1, audit.getBlockedExports());
            assertEquals(29, audit.getSuccessfulWrites());
        }
    }

    @Test
    public void anInvalidReasonCodeFileLeavesEveryCodeUnmapped() throws Exception
    {
        File classes = folder.newFolder();
        File codes = new File(classes, "config/POSToSIMItemDispositionMap.xml");
        codes.getParentFile().mkdirs();
        // "<CODES><CODE>" is not well-formed XML, so reading this map fails.
        Files.write(codes.toPath(), "<CODES><CODE>".getBytes());
        List<URL> path = new ArrayList<URL>();
        path.add(classes.toURI().toURL());
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator))
        {
            path.add(new File(entry).toURI().toURL());
        }
        // the class is initialized afresh, reading the invalid file ahead of the shipped one
        try (URLClassLoader loader = new URLClassLoader(path.toArray(new URL[0]), ClassLoader.getPlatformClassLoader()))
        {
            // Reflection is needed here. The class defined by the new loader is a different type
            // from the test's own SIMTLogReasonCode, so it cannot be cast.
            Class<?> reasonCode = Class.forName(SIMTLogReasonCode.class.getName(), true, loader);
            Object instance = reasonCode.getMethod("getInstance").invoke(null);
            // DMG maps to null. The failed read leaves the codes unmapped, and getInstance still
            // returns.
            assertNull(reasonCode.getMethod("getSIMItemDispositionCode", String.class).invoke(instance, "DMG"));
        }
    }

    @Test
    public void theTransactionNumberReadsBackBehindItsPrefix() throws Exception
    {
        FieldFormat field = new FieldFormat();
        // Store "42", workstation "7" and transaction 77.
        Row row = new Row(new String[] {"ID_STR_RT", "ID_WS", "AI_TRN"}, new Object[] {"42", "7", 77});
        new TransactionNumberMapper().map("77", row, null, field, null, null, null);
        // In 0004200777 the number 77 follows eight prefix characters, and substring(8) reads it
        // back.
        assertEquals("0004200777", field.getValue());
        assertEquals(77, Integer.parseInt(field.getValue().substring(8)));
    }
}
