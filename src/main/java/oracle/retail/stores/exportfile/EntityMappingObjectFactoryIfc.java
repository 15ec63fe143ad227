/*
 * Declares the factory for mapping-layer objects. ExportFileConfiguration reaches it through
 * MappingObjectFactoryContainer to get the configurator that builds the mapping catalog from its
 * file.
 */
package oracle.retail.stores.exportfile;

import oracle.retail.stores.exportfile.mapper.ColumnMapIfc;
import oracle.retail.stores.exportfile.mapper.EntityMapperIfc;
import oracle.retail.stores.exportfile.mapper.EntityMappingCatalogIfc;
import oracle.retail.stores.exportfile.mapper.MappingCatalogConfiguratorIfc;
import oracle.retail.stores.exportfile.mapper.MappingResultIfc;
import oracle.retail.stores.exportfile.mapper.TableMapIfc;

public interface EntityMappingObjectFactoryIfc
{
    public ColumnMapIfc getColumnMapInstance();

    public EntityMappingCatalogIfc getEntityMappingCatalogInstance();

    public MappingCatalogConfiguratorIfc getMappingCatalogConfiguratorInstance();

    /**
     * The given className is passed to the table map being built.
     */
    public TableMapIfc getTableMapInstance(String className);

    public EntityMapperIfc getEntityMapperInstance();

    public MappingResultIfc getMappingResultInstance();

}
