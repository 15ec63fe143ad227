/*
 * Maps a hand-built two-table Entity through an EntityMapper configured from an inline
 * ENTITY_MAPPER document. The document sends TR_TRN columns to the transaction header and TR_RDM
 * rows to transaction item records. The tests check the values that land in the RTLog mapping
 * result: value-mapped, date-converted and amount-converted fields, one item record per row, and
 * the errors for an unmapped value and for a mapper without catalogs.
 */
package oracle.retail.stores.exportfile.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;

import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.formater.RecordFormatCatalogIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogMappingResultIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogTestSupport;
import oracle.retail.stores.xmlreplication.extractor.EntityReaderCatalog;
import oracle.retail.stores.xmlreplication.result.Entity;
import oracle.retail.stores.xmlreplication.result.Table;

import org.junit.Test;

/**
 * EntityMapper mapping a small entity through its accessors, a value map and field mappers.
 */
public class EntityMapperTest
{
    /**
     * TY_TRN goes through a value map whose handleNotFound is error, so any value other than 1
     * fails the mapping. TS_TRN_BGN and MO_RDM pass through field mappers, and AI_TRN and ID_RDM
     * are copied as they are.
     */
    static final String MAPPING = "<ENTITY_MAPPER>"
            + "<ACCESSOR record=\"TransactionHeader\" class=\"oracle.retail.stores.exportfile.rtlog.accessors.AccessTransactionHeader\"/>"
            + "<ACCESSOR record=\"TransactionItem\" class=\"oracle.retail.stores.exportfile.rtlog.accessors.AccessTransactionItem\"/>"
            + "<TABLE table=\"TR_TRN\">"
            + "<MAP record=\"TransactionHeader\" field=\"TransactionType\" column=\"TY_TRN\"><VALUE_MAPPINGS handleNotFound=\"error\">"
            + "<VALUE_MAPPING DatabaseValue=\"1\" RecordValue=\"SALE\"/></VALUE_MAPPINGS></MAP>"
            + "<MAP record=\"TransactionHeader\" field=\"RegisterTransactionDate\" column=\"TS_TRN_BGN\""
            + " fieldMapper=\"oracle.retail.stores.exportfile.rtlog.fieldmappers.DateTimeMapper\"/>"
            + "<MAP record=\"TransactionHeader\" field=\"TransactionNumber\" column=\"AI_TRN\"/>"
            + "</TABLE><TABLE table=\"TR_RDM\">"
            + "<MAP record=\"TransactionItem\" field=\"Item\" column=\"ID_RDM\"/>"
            + "<MAP record=\"TransactionItem\" field=\"UnitRetail\" column=\"MO_RDM\""
            + " fieldMapper=\"oracle.retail.stores.exportfile.rtlog.fieldmappers.AmountMapper\"/>"
            + "</TABLE></ENTITY_MAPPER>";

    /**
     * The record formats, the parsed mapping catalog and a reader catalog of both tables must all
     * be given to setCatalogs before map is called.
     */
    private EntityMapper mapper() throws Exception
    {
        RecordFormatCatalogIfc formats = RTLogTestSupport.catalog();
        EntityMappingCatalogIfc mapping = new MappingCatalogConfigurator().configureMappingCatalog(
                new ByteArrayInputStream(MAPPING.getBytes(StandardCharsets.UTF_8)), "mapping.xml");
        EntityReaderCatalog reader = new EntityReaderCatalog();
        reader.addTable("TR_TRN", "", new String[0]);
        reader.addTable("TR_RDM", "", new String[0]);
        EntityMapper mapper = new EntityMapper();
        mapper.setCatalogs(formats, mapping, reader);
        return mapper;
    }

    private static Entity entity(String type)
    {
        Entity entity = new Entity();
        // The column order of the table here differs from the MAP order in the document, so
        // lookups must go by column name.
        Table trn = new Table("TR_TRN", new String[] {"AI_TRN", "TY_TRN", "TS_TRN_BGN"});
        // The timestamp is expected to map to 20261211101530.
        trn.addRow(new Object[] {1001, type, "2026-12-11 10:15:30.0"});
        entity.addTable(trn);
        Table redeem = new Table("TR_RDM", new String[] {"ID_RDM", "MO_RDM"});
        // Two rows, so two item records. The negative amount shows how AmountMapper treats the
        // sign.
        redeem.addRow(new Object[] {"GC1", new BigDecimal("-5.00")});
        redeem.addRow(new Object[] {"GC2", new BigDecimal("7.50")});
        entity.addTable(redeem);
        return entity;
    }

    @Test
    public void rowsAreMappedIntoTheAccessorsRecords() throws Exception
    {
        EntityMapper mapper = mapper();
        mapper.map(entity("1"));
        RTLogMappingResultIfc result = (RTLogMappingResultIfc)mapper.getResults();
        assertEquals("SALE", result.getTransactionHeader().getFieldFormat("TransactionType").getValue());
        assertEquals("20261211101530", result.getTransactionHeader().getFieldFormat("RegisterTransactionDate").getValue());
        assertEquals("1001", result.getTransactionHeader().getFieldFormat("TransactionNumber").getValue());
        // Each TR_RDM row becomes its own TransactionItem record, in row order.
        assertEquals(2, result.getItemRecords().size());
        assertEquals("GC2", result.getTransactionRecord(1).getFieldFormat("Item").getValue());
        // AmountMapper turns -5.00 into 5.00, dropping the sign and keeping two decimals.
        assertEquals("5.00", result.getTransactionRecord(0).getFieldFormat("UnitRetail").getValue());
    }

    @Test
    public void aValueMissingFromTheValueMapFailsTheMapping() throws Exception
    {
        try
        {
            mapper().map(entity("99"));
            fail("expected an ExportFileException");
        }
        catch (ExportFileException e)
        {
            // The error quotes the database value that had no mapping.
            assertTrue(e.getMessage().contains("\"99\""));
        }
        try
        {
            // A mapper whose catalogs were never set fails on map instead of producing an empty
            // result.
            new EntityMapper().map(entity("1"));
            fail("expected an ExportFileException");
        }
        catch (ExportFileException e)
        {
            assertTrue(e.getMessage().contains("catalogs must be set"));
        }
    }
}
