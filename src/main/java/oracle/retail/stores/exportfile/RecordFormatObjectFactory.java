/*
 * A partial factory for record-formatting objects. It builds new field formats, record formats,
 * format catalogs and configurators, and each call returns a new object. The class is abstract and
 * does not implement the content builder or the item and transaction contained-records methods, so
 * a subclass must supply them. ExportFileConfiguration gets the configurator from here through
 * MappingObjectFactoryContainer.
 */
package oracle.retail.stores.exportfile;

import oracle.retail.stores.exportfile.formater.FieldFormat;
import oracle.retail.stores.exportfile.formater.FieldFormatIfc;
import oracle.retail.stores.exportfile.formater.RecordFormat;
import oracle.retail.stores.exportfile.formater.RecordFormatCatalog;
import oracle.retail.stores.exportfile.formater.RecordFormatCatalogIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatConfigurator;
import oracle.retail.stores.exportfile.formater.RecordFormatConfiguratorIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;

public abstract class RecordFormatObjectFactory implements RecordFormatObjectFactoryIfc
{

    public FieldFormatIfc getFieldFormatInstance()
    {
        return new FieldFormat();
    }

    public RecordFormatIfc getRecordFormatInstance()
    {
        return new RecordFormat();
    }
    
    public RecordFormatCatalogIfc getRecordFormatCatalogInstance()
    {
        return new RecordFormatCatalog();
    }
    
    public RecordFormatConfiguratorIfc getRecordFormatConfiguratorInstance()
    {
        return new RecordFormatConfigurator();
    }

}
