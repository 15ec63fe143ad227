// The host's part of an export, and no more: reads the host's configuration from a properties file,
// builds the export configuration, fills the store database from a SQL script, hands the generator
// one work unit of every transaction in it and prints the written file's name. Given a second
// argument, an encrypted RTLOG file, it prints the file's clear text instead.
package example;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import oracle.retail.stores.common.context.BeanLocator;
import oracle.retail.stores.common.processcontroller.WorkUnit;
import oracle.retail.stores.exportfile.EntityMappingObjectFactoryIfc;
import oracle.retail.stores.exportfile.ExportFileConfigurationIfc;
import oracle.retail.stores.exportfile.ExportFileGenerator;
import oracle.retail.stores.exportfile.ExportFileResultAuditLogIfc;
import oracle.retail.stores.exportfile.MappingObjectFactoryContainer;
import oracle.retail.stores.exportfile.RecordFormatObjectFactoryIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogExportResultIndicatorIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogOutputAdapterIfc;
import oracle.retail.stores.exportfile.simtlog.SIMTLogMappingObjectFactoryContainer;
import oracle.retail.stores.keystoreencryption.KeyStoreEncryptionServiceIfc;
import oracle.retail.stores.storeserver.ConfiguredCurrencyAdapter;
import oracle.retail.stores.storeserver.KeyStoreEncryptionAdapter;
import oracle.retail.stores.storeserver.StoreDatabaseEntityAdapter;
import oracle.retail.stores.storeserver.TransactionSearch;

import org.apache.log4j.PropertyConfigurator;
import org.h2.tools.RunScript;

/**
 * Every method is static, and each pluggable class is named in the properties, so an
 * implementation can be swapped without a code change.
 */
public class ExportFileExample
{
    /**
     * args[0] is the properties file; with a second argument the method returns after decrypting,
     * so the database is never opened on that path.
     */
    public static void main(String[] args) throws Exception
    {
        Properties settings = new Properties();
        try (InputStream in = new FileInputStream(args[0]))
        {
            settings.load(in);
        }
        // Logging is set up before either branch, so both paths log through the configured setup.
        PropertyConfigurator.configure(settings.getProperty("log4j.configuration"));
        if (args.length > 1)
        {
            System.out.print(readEncrypted(settings, new File(args[1])));
            return;
        }
        // The entity adapter built in configure holds this same connection, so it must stay open
        // until export returns; try-with-resources closes it even when export throws.
        try (Connection connection = DriverManager.getConnection(settings.getProperty("database.url")))
        {
            System.out.println("Export file written: " + export(settings, connection).getExportFileName());
        }
    }

    /**
     * Runs one export of every transaction in the store database created from the settings' script.
     * 
     * @return the result audit log of the run
     */
    public static ExportFileResultAuditLogIfc export(Properties settings, Connection connection) throws Exception
    {
        // configure runs the database script, so it must come before searches, which reads the
        // rows that script inserted.
        ExportFileConfigurationIfc configuration = configure(settings, connection);
        ExportFileGenerator generator = new ExportFileGenerator();
        generator.setExportFileConfiguration(configuration);
        generator.process(new WorkUnit(searches(connection)));
        // This is the same logger object the generator filled during process, read back from the
        // configuration.
        return configuration.getResultLogger();
    }

    /**
     * Sets the factories, creates the store database and builds and initializes the configuration.
     */
    public static ExportFileConfigurationIfc configure(Properties settings, Connection connection) throws Exception
    {
        // The keystore settings become system properties before anything else here is built.
        setKeystoreSettings(settings);
        // Only the exact value "simtlog" selects the SIMTLog container, and any other value or
        // none selects the default one. The generator picks its container by the configuration's
        // class instead, so factory.container and configuration.class must agree, or the generator
        // uses a container whose factories were never set.
        MappingObjectFactoryContainer container = "simtlog".equals(settings.getProperty("factory.container"))
                ? SIMTLogMappingObjectFactoryContainer.getInstance() : MappingObjectFactoryContainer.getInstance();
        container.setMappingObjectFactory((EntityMappingObjectFactoryIfc)create(settings, "mapping.factory"));
        container.setFormatObjectFactory((RecordFormatObjectFactoryIfc)create(settings, "format.factory"));

        // The script runs before the configuration is built, so the tables already hold their rows
        // before init and before the transaction search.
        try (Reader script = new FileReader(settings.getProperty("database.script")))
        {
            RunScript.execute(connection, script);
        }
        // Built by reflection, like the output adapter, result log and indicators, from a class
        // name in the settings.
        ExportFileConfigurationIfc configuration = (ExportFileConfigurationIfc)create(settings, "configuration.class");
        configuration.setFileFormatConfiguration(settings.getProperty("file.format"));
        configuration.setEntityReaderConfiguration(settings.getProperty("entity.reader"));
        configuration.setMappingConfiguration(settings.getProperty("mapping"));
        RTLogOutputAdapterIfc output = (RTLogOutputAdapterIfc)create(settings, "output.adapter");
        output.setExportDirectoryName(settings.getProperty("output.directory"));
        output.setStoreID(settings.getProperty("output.storeID"));
        // mkdirs also creates missing parent directories; its boolean result is not checked.
        new File(settings.getProperty("output.directory")).mkdirs();
        configuration.setOutputAdapter(output);
        configuration.setEntityAdapter(new StoreDatabaseEntityAdapter(connection));
        configuration.setEncryptionAdapter(new KeyStoreEncryptionAdapter());
        // A missing currency.alternateRate gives new BigDecimal(null), which throws
        // NullPointerException before init is reached.
        configuration.setCurrencyAdapter(new ConfiguredCurrencyAdapter(settings.getProperty("currency.baseCountryCode"),
                new BigDecimal(settings.getProperty("currency.alternateRate"))));
        configuration.setResultLogger((ExportFileResultAuditLogIfc)create(settings, "result.log"));
        // Each of the three indicators is a separate instance of indicator.class and differs only
        // in the number read from its own key.
        configuration.setSuccessIndicator(indicator(settings, "indicator.success"));
        configuration.setFailureIndicator(indicator(settings, "indicator.failure"));
        configuration.setExportBlockedIndicator(indicator(settings, "indicator.blocked"));
        // init runs last, after every part is set; the generator refuses a configuration whose
        // init failed.
        configuration.init();
        return configuration;
    }

    /**
     * @return a search for every transaction in the store database
     */
    public static List<TransactionSearch> searches(Connection connection) throws Exception
    {
        List<TransactionSearch> searches = new ArrayList<TransactionSearch>();
        // The generator exports targets in list order, so this ORDER BY sets the order of
        // transactions in the file. An empty TR_TRN gives an empty list, and the generator then
        // writes nothing and cleans up the output.
        try (PreparedStatement statement = connection.prepareStatement(
                "SELECT ID_STR_RT, ID_WS, DC_DY_BSN, AI_TRN FROM TR_TRN ORDER BY DC_DY_BSN, ID_WS, AI_TRN");
             ResultSet rs = statement.executeQuery())
        {
            while (rs.next())
            {
                searches.add(new TransactionSearch(rs.getString(1), rs.getString(2), rs.getDate(3), rs.getInt(4)));
            }
        }
        return searches;
    }

    /**
     * Reads back a file of the keystore-encrypting output adapter: blocks of a 4-byte big-endian length
     * and that many bytes of cipher text, each decrypted by the keystore encryption service.
     * 
     * @return the clear text of the blocks joined
     */
    public static String readEncrypted(Properties settings, File file) throws Exception
    {
        // Set again here because this path runs without configure.
        setKeystoreSettings(settings);
        KeyStoreEncryptionServiceIfc service =
            (KeyStoreEncryptionServiceIfc)BeanLocator.getServiceBean("service_KeyStoreEncryptionService");
        StringBuilder text = new StringBuilder();
        try (DataInputStream in = new DataInputStream(new FileInputStream(file)))
        {
            // available() is the end test; a truncated last block makes readFully throw
            // EOFException.
            while (in.available() > 0)
            {
                // The length is read big-endian: the bytes 00 00 00 10 give a 16-byte block.
                byte[] block = new byte[in.readInt()];
                in.readFully(block);
                // ISO-8859-1 maps each decrypted byte to exactly one char, so the text has as many
                // chars as the clear bytes.
                text.append(new String(service.decrypt(block), StandardCharsets.ISO_8859_1));
            }
        }
        return text.toString();
    }

    protected static void setKeystoreSettings(Properties settings)
    {
        for (String name : settings.stringPropertyNames())
        {
            // Keys with this prefix are copied under the same names, so a repeated call just sets
            // the same properties again.
            if (name.startsWith("keystoreencryption."))
            {
                System.setProperty(name, settings.getProperty(name));
            }
        }
    }

    protected static RTLogExportResultIndicatorIfc indicator(Properties settings, String name) throws Exception
    {
        RTLogExportResultIndicatorIfc indicator = (RTLogExportResultIndicatorIfc)create(settings, "indicator.class");
        indicator.setResult(Long.valueOf(settings.getProperty(name)));
        return indicator;
    }

    protected static Object create(Properties settings, String name) throws Exception
    {
        // A missing key gives Class.forName(null), which throws; the named class needs a
        // no-argument constructor that this class can reach.
        return Class.forName(settings.getProperty(name)).getDeclaredConstructor().newInstance();
    }
}
