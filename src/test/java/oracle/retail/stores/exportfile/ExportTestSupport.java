package oracle.retail.stores.exportfile;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import oracle.retail.stores.common.processcontroller.WorkUnit;

import example.ExportFileExample;

/**
 * The example's settings pointed at a new in-memory database and a new output directory.
 */
public class ExportTestSupport
{
    /**
     * Each call gets a new in-memory database name, so tests never see each other's rows or posted
     * batches.
     */
    private static int databases = 0;

    public static Properties settings(String file, File outputDirectory) throws Exception
    {
        Properties settings = new Properties();
        try (InputStream in = new FileInputStream(file))
        {
            settings.load(in);
        }
        // This overrides whatever directory the settings file names, so every file lands in the
        // test's temporary folder.
        settings.setProperty("output.directory", outputDirectory.getPath());
        return settings;
    }

    public static Connection database() throws Exception
    {
        return DriverManager.getConnection("jdbc:h2:mem:test" + (databases++));
    }

    /**
     * Runs the generator on the configuration for a work unit of the searches.
     */
    public static void process(ExportFileConfigurationIfc configuration, List<?> searches) throws Exception
    {
        ExportFileGenerator generator = new ExportFileGenerator();
        generator.setExportFileConfiguration(configuration);
        generator.process(new WorkUnit(searches));
    }

    /**
     * Configures the example settings file's export into the output directory, runs the updates on
     * its database and the generator on the searches from (inclusive) to (exclusive).
     */
    public static ExportFileConfigurationIfc process(String properties, File outputDirectory, Connection connection,
            int from, int to, String... updates) throws Exception
    {
        ExportFileConfigurationIfc configuration = ExportFileExample.configure(settings(properties, outputDirectory), connection);
        for (String update : updates)
        {
            // The updates run after configure and before processing, so they change the rows the
            // generator then reads.
            connection.createStatement().execute(update);
        }
        // subList is from-inclusive and to-exclusive; (10, 13) takes indexes 10, 11 and 12.
        process(configuration, ExportFileExample.searches(connection).subList(from, to));
        return configuration;
    }

    public static List<String> lines(File file) throws Exception
    {
        return Files.readAllLines(file.toPath());
    }

    /**
     * @return the posted batch column of each transaction, in transaction order
     */
    public static List<Long> posted(Connection connection, String column) throws Exception
    {
        List<Long> values = new ArrayList<Long>();
        try (PreparedStatement statement = connection.prepareStatement("SELECT " + column + " FROM TR_TRN ORDER BY AI_TRN");
             ResultSet rs = statement.executeQuery())
        {
            while (rs.next())
            {
                // getLong returns 0 for SQL NULL, so getObject is checked first to keep a missing
                // value apart from 0.
                values.add(rs.getObject(1) == null ? null : rs.getLong(1));
            }
        }
        return values;
    }
}
