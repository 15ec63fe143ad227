/*
 * Checks the encrypted RTLog export against the plain one built from an identical new database.
 * The encrypted file must hide the record text and decrypt to the same content, apart from the
 * creation time in the file head. A second test swaps in an output adapter whose encryption
 * service always fails. It checks that the whole batch then leaves no file, counts no write and
 * posts no transaction.
 */
package oracle.retail.stores.exportfile.rtlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.List;
import java.util.Properties;

import oracle.retail.stores.exportfile.ExportFileConfigurationIfc;
import oracle.retail.stores.exportfile.ExportFileResultAuditLogIfc;
import oracle.retail.stores.exportfile.ExportTestSupport;
import oracle.retail.stores.keystoreencryption.EncryptionServiceException;
import oracle.retail.stores.keystoreencryption.KeyStoreEncryptionServiceIfc;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import example.ExportFileExample;

/**
 * The encrypted RTLog export job and the encrypting adapter's failure.
 */
public class RTLogEncryptedExportTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** blanks the file creation time of the file header */
    private static String withoutCreateTime(String content)
    {
        // The file head starts with FHEAD, a 10-digit record number and RTLG (19 characters),
        // followed by the 14-digit creation time at offsets 19 to 32.
        return content.substring(0, 19) + content.substring(33);
    }

    @Test
    public void theEncryptedFileDecryptsToTheClearTextExport() throws Exception
    {
        String clearText;
        // The plain export runs on its own database, because an export posts its transactions and
        // a second export on the same data would differ.
        File clearOut = folder.newFolder();
        try (Connection connection = ExportTestSupport.database())
        {
            ExportFileResultAuditLogIfc audit = ExportFileExample.export(
                    ExportTestSupport.settings("example/rtlog.properties", clearOut), connection);
            clearText = new String(Files.readAllBytes(new File(audit.getExportFileName()).toPath()));
        }
        File out = folder.newFolder();
        try (Connection connection = ExportTestSupport.database())
        {
            Properties settings = ExportTestSupport.settings("example/rtlog-encrypted.properties", out);
            ExportFileResultAuditLogIfc audit = ExportFileExample.export(settings, connection);
            File encrypted = new File(audit.getExportFileName());
            // The encrypted export keeps the RTLOG naming but ends in .ENC.
            assertTrue(encrypted.getName().matches("RTLOG_04241_\\d{14}\\.ENC"));
            // No THEAD text in the raw bytes shows the records are not stored in plain text.
            assertTrue(!new String(Files.readAllBytes(encrypted.toPath())).contains("THEAD"));
            String decrypted = ExportFileExample.readEncrypted(settings, encrypted);
            assertEquals(withoutCreateTime(clearText), withoutCreateTime(decrypted));
        }
    }

    @Test
    public void aServiceThatCannotEncryptFailsTheBatchAndLeavesNoFile() throws Exception
    {
        File out = folder.newFolder();
        try (Connection connection = ExportTestSupport.database())
        {
            Properties settings = ExportTestSupport.settings("example/rtlog-encrypted.properties", out);
            ExportFileConfigurationIfc configuration = ExportFileExample.configure(settings, connection);
            // The anonymous subclass only replaces where the service comes from, so the adapter's
            // own writing path runs as configured, up to the failing encrypt call.
            RTLogKeyStoreEncryptingOutputAdapter failing = new RTLogKeyStoreEncryptingOutputAdapter()
            {
                @Override
                protected KeyStoreEncryptionServiceIfc getEncryptionService()
                {
                    return new KeyStoreEncryptionServiceIfc()
                    {
                        public byte[] encrypt(byte[] clearText) throws EncryptionServiceException
                        {
                            throw new EncryptionServiceException("no key", null);
                        }

                        public byte[] decrypt(byte[] cipherText)
                        {
                            return cipherText;
                        }
                    };
                }
            };
            // The replacement adapter is given the output directory and store ID itself, since it
            // replaces the one configure set up.
            failing.setExportDirectoryName(out.getPath());
            failing.setStoreID("04241");
            configuration.setOutputAdapter(failing);
            ExportTestSupport.process(configuration, ExportFileExample.searches(connection));
            // The encryption failure removes the whole file, not just the records that failed.
            assertEquals(0, out.list().length);
            assertEquals(0, configuration.getResultLogger().getSuccessfulWrites());
            List<Long> posted = ExportTestSupport.posted(connection, "ID_RTLOG_BTCH");
            // Every transaction stays at -1, so a failed write posts nothing for the batch; the
            // list is the assertion text so a failure shows the values.
            assertTrue(posted.toString(), posted.stream().allMatch(value -> value == -1L));
        }
    }
}
