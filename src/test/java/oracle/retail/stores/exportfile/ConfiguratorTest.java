/*
 * Tests the record format configurator, its SIMTLog subclass and the mapping catalog configurator
 * on small XML documents built in memory. Before each test the shared singleton container gets
 * fresh mapping and format factories, because the configurators take their objects from it. Good
 * files are checked through the catalogs they build; bad files go through assertRejected, which
 * expects an ExportFileException whose message names the file or the missing part.
 */
package oracle.retail.stores.exportfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import oracle.retail.stores.exportfile.formater.FieldFormatIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatCatalogIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatConfigurator;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;
import oracle.retail.stores.exportfile.formater.SIMPipeDelimitedFieldFormat;
import oracle.retail.stores.exportfile.mapper.ColumnMapIfc;
import oracle.retail.stores.exportfile.mapper.EntityMappingCatalogIfc;
import oracle.retail.stores.exportfile.mapper.MappingCatalogConfigurator;
import oracle.retail.stores.exportfile.mapper.TableMapIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogRecordFormatObjectFactory;
import oracle.retail.stores.exportfile.rtlog.accessors.AccessTransactionHeader;
import oracle.retail.stores.exportfile.rtlog.fieldmappers.AmountMapper;
import oracle.retail.stores.exportfile.simtlog.SIMTLogMappingObjectFactoryContainer;
import oracle.retail.stores.exportfile.simtlog.SIMTLogRecordFormat;
import oracle.retail.stores.exportfile.simtlog.SIMTLogRecordFormatCatalog;
import oracle.retail.stores.exportfile.simtlog.SIMTLogRecordFormatConfigurator;
import oracle.retail.stores.exportfile.simtlog.SIMTLogRecordFormatObjectFactory;

import org.junit.Before;
import org.junit.Test;

/**
 * The record format and mapping configurators on small files of each kind, good and bad.
 */
public class ConfiguratorTest
{
    /**
     * The COMMENT element is skipped, so Head becomes catalog index 0 and Tail index 1; Head has
     * two fields and Tail one.
     */
    static final String FORMATS = "<RECORD_FORMATS version=\"2.1\">"
            + "<COMMENT>records in catalog order</COMMENT>"
            + "<RECORD name=\"Head\"><FIELD name=\"Desc\" type=\"0\" length=\"5\" default=\"THEAD\"/>"
            + "<FIELD name=\"Amount\" type=\"3\" length=\"6\" decimalLength=\"2\" padWithSpaces=\"true\"/></RECORD>"
            + "<RECORD name=\"Tail\"><FIELD name=\"Count\" type=\"4\" length=\"3\"/></RECORD>"
            + "</RECORD_FORMATS>";

    static InputStream xml(String text)
    {
        // The configurators take a stream, so the text is turned into UTF-8 bytes.
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The container is a singleton shared by all tests, so it is set before each one to keep
     * results independent of test order.
     */
    @Before
    public void setFactories()
    {
        MappingObjectFactoryContainer.getInstance().setMappingObjectFactory(new EntityMappingObjectFactory());
        MappingObjectFactoryContainer.getInstance().setFormatObjectFactory(new RTLogRecordFormatObjectFactory());
    }

    @Test
    public void recordFormatFileBuildsRecordsInDocumentOrder() throws Exception
    {
        // Uses the RTLog format factory installed in setFactories.
        RecordFormatCatalogIfc catalog = new RecordFormatConfigurator().configureRecordFormat(xml(FORMATS), "formats.xml");
        assertEquals("2.1", catalog.getFormatVersion());
        assertEquals("Head", catalog.getFormat(0).getName());
        assertEquals(1, catalog.getFormat("Tail").getRecordFormatCatalogIndex());
        // Only two records exist, so index 2 has no format.
        assertNull(catalog.getFormat(2));
        RecordFormatIfc head = catalog.getFormat(0);
        // The expected formatted line is this long before its newline.
        assertEquals(13, head.getRecordLength());
        FieldFormatIfc amount = head.getFieldFormat("Amount");
        // Amount is the second FIELD of Head, so its index in the record is 1.
        assertEquals(1, amount.getRecordFormatIndex());
        // Desc writes its default THEAD; Amount has no default and padWithSpaces true, so it
        // appears as spaces.
        assertEquals("THEAD        \n", head.getFormatedRecord().toString());
    }

    @Test
    public void simtlogConfiguratorUsesTheSimtlogObjects() throws Exception
    {
        // The SIMTLog configurator reads its own container, which setFactories does not set, so
        // the factory is installed here.
        SIMTLogMappingObjectFactoryContainer.getInstance().setFormatObjectFactory(new SIMTLogRecordFormatObjectFactory());
        RecordFormatCatalogIfc catalog = new SIMTLogRecordFormatConfigurator().configureRecordFormat(xml(FORMATS), "sim.xml");
        assertTrue(catalog instanceof SIMTLogRecordFormatCatalog);
        assertTrue(catalog.getFormat(0) instanceof SIMTLogRecordFormat);
        assertTrue(catalog.getFormat(0).getFieldFormat(0) instanceof SIMPipeDelimitedFieldFormat);
        RecordFormatIfc tail = catalog.getFormat(1);
        tail.getFieldFormat("Count").setValue("7");
        // The value 7 in the length-3 Count field comes out as 007, followed by the pipe delimiter
        // and a newline.
        assertEquals("007|\n", tail.getFormatedRecord().toString());
    }

    @Test
    public void mappingFileBuildsTablesAccessorsAndValueMaps() throws Exception
    {
        // One accessor and one table with two maps: the first looks the value up in its value map
        // and goes to the next mapping when a value is missing; the second hands the column to
        // AmountMapper.
        String mapping = "<ENTITY_MAPPER><COMMENT>c</COMMENT>"
                + "<ACCESSOR record=\"Head\" class=\"" + AccessTransactionHeader.class.getName() + "\"/>"
                + "<TABLE table=\"TR_TRN\">"
                + "<MAP record=\"Head\" field=\"Desc\" column=\"TY_TRN\"><VALUE_MAPPINGS handleNotFound=\"nextMapping\">"
                + "<VALUE_MAPPING DatabaseValue=\"1\" RecordValue=\"SALE\"/></VALUE_MAPPINGS></MAP>"
                + "<MAP record=\"Head\" field=\"Amount\" column=\"MO\" mappingStrategyOrder=\"UseInFieldMapper\" fieldMapper=\""
                + AmountMapper.class.getName() + "\"><VALUE_MAPPINGS handleNotFound=\"success\">"
                + "<VALUE_MAPPING DatabaseValue=\"A\" RecordValue=\"B\"/></VALUE_MAPPINGS></MAP>"
                + "</TABLE></ENTITY_MAPPER>";
        EntityMappingCatalogIfc catalog = new MappingCatalogConfigurator().configureMappingCatalog(xml(mapping), "map.xml");
        assertTrue(catalog.getAccessor("Head") instanceof AccessTransactionHeader);
        TableMapIfc[] tables = catalog.getTables();
        assertEquals(1, tables.length);
        ColumnMapIfc type = tables[0].getColumnMaps().get(0);
        assertTrue(type.getValuesFromMap());
        FieldFormatIfc field = MappingObjectFactoryContainer.getInstance().getFormatObjectFactory().getFieldFormatInstance();
        // Database value 1 is in the map, so the field is set to SALE.
        assertEquals(ColumnMapIfc.SUCCESS, type.findFieldValueFromValueMap("1", field));
        assertEquals("SALE", field.getValue());
        // 9 is not in the map and handleNotFound is nextMapping, so the lookup reports
        // NEXT_MAPPING.
        assertEquals(ColumnMapIfc.NEXT_MAPPING, type.findFieldValueFromValueMap("9", field));
        ColumnMapIfc amount = tables[0].getColumnMaps().get(1);
        assertTrue(amount.getFieldMapper() instanceof AmountMapper);
        assertEquals(ColumnMapIfc.USE_IN_FIELD_MAPPER, amount.getMappingStrategyOrder());
        // Asserts that this column does not take values from its map, even though it declares
        // VALUE_MAPPINGS.
        assertTrue(!amount.getValuesFromMap());
    }

    @Test
    public void badFilesAreRejectedWithTheFileName()
    {
        // The cases in order: wrong root tag; FIELD without the required length attribute; XML
        // that does not parse; TABLE without its table attribute; wrong root of the mapping file.
        // Each second argument is text the message has to contain.
        assertRejected(() -> new RecordFormatConfigurator().configureRecordFormat(
                xml("<FORMATS version=\"1\"/>"), "wrong-root.xml"), "wrong-root.xml");
        assertRejected(() -> new RecordFormatConfigurator().configureRecordFormat(
                xml("<RECORD_FORMATS version=\"1\"><RECORD name=\"R\"><FIELD name=\"F\" type=\"0\"/></RECORD></RECORD_FORMATS>"),
                "no-length.xml"), "length");
        assertRejected(() -> new RecordFormatConfigurator().configureRecordFormat(xml("<RECORD_FORMATS"), "broken.xml"),
                "broken.xml");
        assertRejected(() -> new MappingCatalogConfigurator().configureMappingCatalog(
                xml("<ENTITY_MAPPER><TABLE><MAP/></TABLE></ENTITY_MAPPER>"), "no-table.xml"), "table");
        assertRejected(() -> new MappingCatalogConfigurator().configureMappingCatalog(
                xml("<MAPPING/>"), "root.xml"), "ENTITY_MAPPER");
    }

    /**
     * A Runnable cannot throw the checked ExportFileException, so the lambdas implement this
     * interface.
     */
    interface Configure
    {
        void run() throws ExportFileException;
    }

    /**
     * fail runs only when no exception is thrown; any other exception type escapes and errors the
     * test.
     */
    static void assertRejected(Configure configure, String inMessage)
    {
        try
        {
            configure.run();
            fail("expected an ExportFileException");
        }
        catch (ExportFileException e)
        {
            // The actual message is the assertion message, so a failure shows the text that did
            // not match.
            assertTrue(e.getMessage(), e.getMessage().contains(inMessage));
        }
    }
}
