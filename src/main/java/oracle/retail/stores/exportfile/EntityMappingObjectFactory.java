/*
 * Supplies new instances of the mapping-layer types (column maps, table maps, mapping catalogs,
 * their configurator and the entity mapper) so that callers depend only on the interfaces. Each
 * call builds a new object, and nothing is cached or shared between calls. The mapping result it
 * hands out is always the RTLog implementation, so any other result type needs a different
 * implementation of the factory interface.
 */
package oracle.retail.stores.exportfile;

import oracle.retail.stores.exportfile.mapper.ColumnMap;
import oracle.retail.stores.exportfile.mapper.ColumnMapIfc;
import oracle.retail.stores.exportfile.mapper.EntityMapper;
import oracle.retail.stores.exportfile.mapper.EntityMapperIfc;
import oracle.retail.stores.exportfile.mapper.EntityMappingCatalog;
import oracle.retail.stores.exportfile.mapper.EntityMappingCatalogIfc;
import oracle.retail.stores.exportfile.mapper.MappingCatalogConfigurator;
import oracle.retail.stores.exportfile.mapper.MappingCatalogConfiguratorIfc;
import oracle.retail.stores.exportfile.mapper.MappingResultIfc;
import oracle.retail.stores.exportfile.mapper.TableMap;
import oracle.retail.stores.exportfile.mapper.TableMapIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogMappingResult;

public class EntityMappingObjectFactory implements EntityMappingObjectFactoryIfc
{

    public ColumnMapIfc getColumnMapInstance()
    {
        return new ColumnMap();
    }

    public EntityMappingCatalogIfc getEntityMappingCatalogInstance()
    {
        return new EntityMappingCatalog();
    }

    public MappingCatalogConfiguratorIfc getMappingCatalogConfiguratorInstance()
    {
        return new MappingCatalogConfigurator();
    }

    /**
     * className is passed unchanged to the TableMap constructor.
     */
    public TableMapIfc getTableMapInstance(String className)
    {
        return new TableMap(className);
    }

    public EntityMapperIfc getEntityMapperInstance()
    {
        return new EntityMapper();
    }

    /**
     * Returns an RTLogMappingResult every time, whatever entity is being mapped.
     */
    public MappingResultIfc getMappingResultInstance()
    {
        return new RTLogMappingResult();
    }

}
