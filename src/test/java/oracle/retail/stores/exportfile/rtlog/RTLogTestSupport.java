/*
 * Loads the RTLog record format catalog from the configuration XML and makes working records from
 * it. First it registers the entity mapping factory and the RTLog format object factory on the
 * shared MappingObjectFactoryContainer instance. record() fills a new RecordFormat from the
 * catalog format at an index through makeDeepCopyOfTemplate.
 */
package oracle.retail.stores.exportfile.rtlog;

import java.io.FileInputStream;
import java.io.InputStream;

import oracle.retail.stores.exportfile.EntityMappingObjectFactory;
import oracle.retail.stores.exportfile.MappingObjectFactoryContainer;
import oracle.retail.stores.exportfile.formater.RecordFormat;
import oracle.retail.stores.exportfile.formater.RecordFormatCatalogIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatConfigurator;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;

/**
 * The shipped RTLog record formats, and working records copied from them.
 */
public class RTLogTestSupport
{
    public static RecordFormatCatalogIfc catalog() throws Exception
    {
        MappingObjectFactoryContainer.getInstance().setMappingObjectFactory(new EntityMappingObjectFactory());
        MappingObjectFactoryContainer.getInstance().setFormatObjectFactory(new RTLogRecordFormatObjectFactory());
        // The path is relative, so FileInputStream resolves it against the working directory, and
        // tests must run from the module root.
        String file = "src/main/resources/config/RTLogRecordFormat.xml";
        try (InputStream in = new FileInputStream(file))
        {
            return new RecordFormatConfigurator().configureRecordFormat(in, file);
        }
    }

    public static RecordFormatIfc record(RecordFormatCatalogIfc catalog, int index)
    {
        RecordFormatIfc record = new RecordFormat();
        catalog.getFormat(index).makeDeepCopyOfTemplate(record);
        return record;
    }
}
