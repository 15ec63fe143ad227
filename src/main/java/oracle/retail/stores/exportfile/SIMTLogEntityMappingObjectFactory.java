/*
 * Overrides the three factory methods of EntityMappingObjectFactory so that each one returns a
 * fresh SIM TLog implementation of the mapping result, catalog configurator or entity mapper.
 */
package oracle.retail.stores.exportfile;

import oracle.retail.stores.exportfile.mapper.EntityMapperIfc;
import oracle.retail.stores.exportfile.mapper.MappingCatalogConfiguratorIfc;
import oracle.retail.stores.exportfile.mapper.MappingResultIfc;
import oracle.retail.stores.exportfile.simtlog.SIMTLogEntityMapper;
import oracle.retail.stores.exportfile.simtlog.SIMTLogMappingCatalogConfigurator;
import oracle.retail.stores.exportfile.simtlog.SIMTLogMappingResult;

/**
 * Entity mapping object factory that supplies the SIM TLog implementations.
 */
public class SIMTLogEntityMappingObjectFactory extends EntityMappingObjectFactory
{

	@Override
	public MappingResultIfc getMappingResultInstance()
	{
		// A new result is built on every call, so two callers never share one result object.
		return new SIMTLogMappingResult();
	}

	@Override
	public MappingCatalogConfiguratorIfc getMappingCatalogConfiguratorInstance()
	{
		return new SIMTLogMappingCatalogConfigurator();
	}

	@Override
	public EntityMapperIfc getEntityMapperInstance()
	{
		return new SIMTLogEntityMapper();
	}
}
